/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and stacks optional progress, empty and error
 * views over it in one FrameLayout. Exactly one of these four is visible at a time, chosen through
 * show(). Once an adapter is attached with setAdapter or setAdapterWithProgress, a data observer
 * calls update() on every change, insert or removal, and update() switches between the empty view
 * and the list by RecyclerAdapter.dataCount. Pull-to-refresh stays disabled until
 * setRefreshListener is called, and every state switch also stops the refresh spinner.
 */
package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.michat.R;

import unnamed.RecyclerAdapter;

/**
 * 列表控件：加载中、空、出错、列表四种状态只显示一种，各状态的布局由 XML 属性
 * layout_progress / layout_empty / layout_error 指定；设置刷新监听后可下拉刷新。
 */
public class EasyRecyclerView extends FrameLayout {
    private SwipeRefreshLayout mPtrLayout;
    private RecyclerView mRecycler;
    private View mProgressView;
    private View mEmptyView;
    private View mErrorView;

    /**
     * Only whole changes, inserts and removals re-run update(); item range changes and moves leave
     * the shown state as it is.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRecycler = new RecyclerView(context);
        mPtrLayout = new SwipeRefreshLayout(context) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 高度不定（wrap_content、嵌在滚动视图里）时按列表内容的高度
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    // Measuring the list first with the parent's spec gives its content height,
                    // which is then forced as an exact height. For example, ten 100px rows under
                    // an UNSPECIFIED spec make the refresh layout exactly 1000px tall.
                    mRecycler.measure(widthMeasureSpec, heightMeasureSpec);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Pull-to-refresh starts off, so a swipe does nothing until setRefreshListener enables it.
        mPtrLayout.setEnabled(false);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        // A missing attribute yields 0, so that state view stays null; its show method then hides
        // everything and leaves the whole widget blank.
        mProgressView = inflateState(a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0));
        mEmptyView = inflateState(a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0));
        mErrorView = inflateState(a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0));
        a.recycle();
    }

    /**
     * Inflates against this FrameLayout without attaching, so the layout keeps its own FrameLayout
     * params, then adds it hidden above the refresh layout; returns null for id 0.
     */
    private View inflateState(int res) {
        if (res == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(res, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colorRes) {
        mPtrLayout.setColorSchemeResources(colorRes);
    }

    /**
     * 设置适配器，之后数据为空时显示空视图，否则显示列表（尾部视图不算数据）
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        update();
    }

    /**
     * 同 setAdapter，但适配器还没有数据时先显示加载中
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        // Only progress or list is chosen here and update() is not called, so the empty view first
        // appears after the adapter's next notification reports no data.
        if (RecyclerAdapter.dataCount(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    /**
     * The old adapter is unregistered first so it can no longer switch this widget's state; a null
     * adapter fails at the register call.
     */
    private void attach(RecyclerView.Adapter adapter) {
        if (mRecycler.getAdapter() != null) {
            mRecycler.getAdapter().unregisterAdapterDataObserver(observer);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        // With no adapter at all the list is shown, not the empty view.
        if (adapter != null && RecyclerAdapter.dataCount(adapter) == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    /**
     * Passing mPtrLayout hides every state view, passing a state view hides the list, and passing
     * null hides all four.
     */
    private void show(View shown) {
        mPtrLayout.setRefreshing(false);
        mPtrLayout.setVisibility(shown == mPtrLayout ? VISIBLE : GONE);
        for (View view : new View[]{mProgressView, mEmptyView, mErrorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showProgress() {
        show(mProgressView);
    }

    public void showRecycler() {
        show(mPtrLayout);
    }

    public void showError() {
        show(mErrorView);
    }
}
