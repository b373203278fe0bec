/*
 * Shows a caller-owned list as rows of one layout, with an optional footer after the last row.
 * Positions below mData.size() are data rows, bound by the subclass's convert. The one position
 * after them is the footer, which exists only once addFooterView has been called. Taps on child
 * views inside a row go to a single listener, with the row's current adapter position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 单一行布局的列表适配器，数据列表由使用者持有（改动后自行 notify），可在末尾加尾部视图，
 * 行内子控件的点击通过 OnItemChildClickListener 回调。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type of the footer; data rows all use 0.
     */
    private static final int TYPE_FOOTER = -1;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mFooterLayout;
    private OnItemChildClickListener childClickListener;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /**
     * 尾部视图加在所有行之后
     */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            // The footer container is created on the first footer and reused, so later footers
            // stack vertically inside it.
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    /**
     * 行内 viewId 的控件被点击时回调 OnItemChildClickListener
     */
    protected void addOnClickListener(final BaseViewHolder holder, int viewId) {
        holder.findView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // right after rows move; it is NO_POSITION (-1) if the row was removed.
                    childClickListener.onItemChildClick(BaseRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size() + (mFooterLayout != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The single footer layout may still sit in an earlier parent. It is detached before
            // being wrapped again, because a view can have only one parent.
            if (mFooterLayout.getParent() != null) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return new BaseViewHolder(mFooterLayout);
        }
        return new BaseViewHolder(parent, mLayoutResId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mData.size()) {
            convert(holder, mData.get(position));
        }
    }
}
