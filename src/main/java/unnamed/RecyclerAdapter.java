/*
 * Keeps the data list and a footer state together: getItemCount, getItemViewType and
 * onCreateViewHolder all ask footerRes, which maps the state to a layout resource, so a state
 * whose resource is 0 shows no footer row. Data rows always use view type 0 and are built by the
 * subclass; the footer's view type is its layout resource itself. When a footer is bound, the
 * matching listener runs on the next frame, which is how load-more gets triggered. Every state
 * change calls notifyDataSetChanged, so the whole list is rebound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据列表适配器，末尾带一个加载更多/没有更多/加载出错的尾部视图。
 * 新数据加入后尾部是"更多"，stopMore 收起尾部，setNoMore / setErrorLayout 换成对应的尾部。
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * STATE_NONE, and any state whose resource is still 0, give no footer row.
     */
    private static final int STATE_NONE = 0, STATE_MORE = 1, STATE_NOMORE = 2, STATE_ERROR = 3;

    protected Context mContext;
    private List<T> mObjects = new ArrayList<>();
    private int state = STATE_NONE;
    /**
     * Layout resource ids of the three footers; 0 means not set, and each one also serves as that
     * footer's view type.
     */
    private int moreRes, noMoreRes, errorRes;
    private OnMoreListener moreListener;
    private OnErrorListener errorListener;
    private OnItemClickListener itemClickListener;

    public RecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        moreListener = listener;
    }

    /**
     * Adapts an OnLoadListener: showing the more footer calls its onLoadMore, while onRefresh is
     * not called from this adapter.
     */
    public void setMore(int res, final OnLoadListener listener) {
        setMore(res, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                listener.onLoadMore();
            }
        });
    }

    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
    }

    /**
     * Stores the layout and switches the footer at once, whereas setError only registers a layout
     * and listener without changing the state.
     */
    public void setNoMore(int res) {
        noMoreRes = res;
        setState(STATE_NOMORE);
    }

    public void setErrorLayout(int res) {
        errorRes = res;
        setState(STATE_ERROR);
    }

    public void stopMore() {
        setState(STATE_NONE);
    }

    public void resumeMore() {
        setState(STATE_MORE);
    }

    /**
     * A full refresh is used because the footer row may appear, vanish or change its type.
     */
    private void setState(int newState) {
        state = newState;
        notifyDataSetChanged();
    }

    private int footerRes() {
        switch (state) {
            case STATE_MORE:
                return moreRes;
            case STATE_NOMORE:
                return noMoreRes;
            case STATE_ERROR:
                return errorRes;
            default:
                return 0;
        }
    }

    public void addAll(Collection<? extends T> collection) {
        // A null or empty batch leaves the state as it was, so an error or no-more footer stays;
        // only real data brings back the more footer.
        if (collection != null && collection.size() > 0) {
            mObjects.addAll(collection);
            state = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        state = STATE_NONE;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    /**
     * 数据行数；RecyclerAdapter 的尾部视图不算
     */
    public static int dataCount(RecyclerView.Adapter adapter) {
        // Example: 10 items with a more footer give getItemCount 11 but dataCount 10; any other
        // adapter is counted whole.
        return adapter instanceof RecyclerAdapter ? ((RecyclerAdapter) adapter).getAllData().size() : adapter.getItemCount();
    }

    /**
     * 网格布局里尾部视图占满一行
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data belong to the footer, which spans all columns.
                return position < mObjects.size() ? 1 : spanCount;
            }
        };
    }

    @Override
    public int getItemCount() {
        // One extra row only when the current state has a non-zero resource.
        return mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout resource lets the footer holder be inflated straight from its view
        // type.
        return position < mObjects.size() ? 0 : footerRes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is never taken as a footer, so an unset resource cannot be mistaken for one.
        if (viewType != 0 && viewType == footerRes()) {
            BaseViewHolder footer = new BaseViewHolder(parent, viewType);
            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Footer clicks only matter in the error state, for example as a retry; more
                    // and no-more footers ignore them.
                    if (state == STATE_ERROR && errorListener != null) {
                        errorListener.onErrorClick();
                    }
                }
            });
            return footer;
        }
        final BaseViewHolder holder = createItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time because rows move after binding; -1 or a footer
                // position is ignored.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position >= 0 && position < mObjects.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
            return;
        }
        // 尾部出现时通知监听者；放到下一帧，监听者可以在回调里改变尾部
        final int shownState = state;
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if (shownState != state) {
                    return;
                }
                if (state == STATE_MORE && moreListener != null) {
                    moreListener.onMoreShow();
                } else if (state == STATE_ERROR && errorListener != null) {
                    errorListener.onErrorShow();
                }
            }
        });
    }
}
