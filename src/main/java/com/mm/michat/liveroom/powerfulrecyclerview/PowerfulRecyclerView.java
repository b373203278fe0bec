/*
 * Builds a RecyclerView whose layout manager and item divider come from XML attributes read once
 * in the constructor. The layout is a staggered grid, a vertical list whose smooth scroll lands
 * the target at the top, or a horizontal grid. On each touch event it asks the enclosing
 * VerticalViewPager not to intercept, so the list keeps its own drags. scrollToPositionSmooth
 * chooses between smoothScrollToPosition and a pixel offset, depending on whether the target is
 * already on screen.
 */
package com.mm.michat.liveroom.powerfulrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.mm.michat.R;
import com.mm.michat.zego.widgets.VerticalViewPager;

import unnamed.ItemDivider;
import unnamed.PositionSmoothScroller;

public class PowerfulRecyclerView extends RecyclerView {

    /**
     * Replaced in the constructor by the attribute value, or by 1dp converted to pixels.
     */
    private int spacing = 1;
    private boolean mIsStaggered;
    /**
     * Used by the horizontal grid and the staggered grid; the vertical linear list ignores it.
     */
    private int spanCount = 1;
    /**
     * Default 1 equals LinearLayoutManager.VERTICAL; 0 selects horizontal.
     */
    private int orientation = 1;
    private Drawable divider;
    private int spacingStart;
    private int spacingEnd;

    private Context mContext;
    private Drawable mDivider;
    private ItemDivider itemDecoration;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean scrollPending;
    private int pendingScrollPosition;
    private int dividerColor;

    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerfulRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PowerfulRecyclerView);
        // Every attribute falls back to a default: this color string, 1dp spacing, no drawable,
        // non-staggered, one span, vertical, and zero start and end spacing.
        dividerColor = typedArray.getColor(R.styleable.PowerfulRecyclerView_prv_dividerColor, Color.parseColor("#ffd8d8d8"));
        spacing = typedArray.getDimensionPixelSize(R.styleable.PowerfulRecyclerView_prv_dividerSpacing, dpToPx(context, 1));
        divider = typedArray.getDrawable(R.styleable.PowerfulRecyclerView_prv_divider);
        mIsStaggered = typedArray.getBoolean(R.styleable.PowerfulRecyclerView_prv_isStaggered, mIsStaggered);
        spanCount = typedArray.getInt(R.styleable.PowerfulRecyclerView_prv_spanCount, spanCount);
        orientation = typedArray.getInt(R.styleable.PowerfulRecyclerView_prv_orientation, orientation);
        spacingStart = typedArray.getDimensionPixelSize(R.styleable.PowerfulRecyclerView_prv_spacingStart, 0);
        spacingEnd = typedArray.getDimensionPixelSize(R.styleable.PowerfulRecyclerView_prv_spacingEnd, 0);
        // The array is recycled only after every value has been copied into fields. The two init
        // calls read those fields, so they must run after the reads.
        typedArray.recycle();
        initLayoutManager();
        initDecoration();

    }

    /**
     * Rounds to the nearest pixel. With density 3.0 and dp 1, 3.0 + 0.5 gives 3.5, which is
     * truncated to 3.
     */
    public int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }


    private void initLayoutManager() {
        // The non-staggered vertical case gets a custom LinearLayoutManager. Any other
        // non-staggered orientation gets a GridLayoutManager, and the staggered flag overrides
        // both.
        if (!mIsStaggered) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                mLayoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                  final int position) {
                        // 252 ms per inch divided by densityDpi gives the time per pixel; at 480
                        // dpi that is 0.525 ms per pixel.
                        final float MILLISECONDS_PER_INCH = 252.0F;
                        PositionSmoothScroller smoothScroller =
                                new PositionSmoothScroller(recyclerView.getContext()) {
                                    @Override
                                    protected float calculateSpeedPerPixel(
                                            DisplayMetrics displayMetrics) {
                                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                                    }

                                    // Snap the target item to the top of the list
                                    @Override
                                    public int calculateDtToFit(
                                            int viewStart,
                                            int viewEnd,
                                            int boxStart,
                                            int boxEnd,
                                            int snapPreference) {
                                        // Aligns the item's start with the list's start whatever
                                        // the snap preference. A view starting at 300 in a box
                                        // starting at 0 gives -300, which moves it up 300 pixels.
                                        return (boxStart - viewStart);
                                    }
                                };
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
            } else {
                // With the default spanCount of 1, this horizontal grid lays items out in a single
                // row.
                mLayoutManager = new GridLayoutManager(mContext, spanCount, orientation, false);
            }
        } else {
            mLayoutManager = new StaggeredGridLayoutManager(
                    spanCount,
                    orientation);
        }
        setLayoutManager(mLayoutManager);
    }

    private void initDecoration() {
        itemDecoration = new ItemDivider(dividerColor, spacing, divider, spacingStart, spacingEnd, orientation);
        addItemDecoration(itemDecoration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = this;
        do {
            parent = parent.getParent();
        } while (!(parent instanceof VerticalViewPager));
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToPositionSmooth(RecyclerView recyclerView, int position) {
        // Uses the layout positions of the first and last attached children to decide whether the
        // target is above, inside or below the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem =
                recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，且已经显示在屏幕上。
            // smoothScrollBy 来滑动到指定位置
            int movePosition = position - firstItem;
            // Guards against an index outside the attached children before calling getChildAt.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后一个可见项之后，则先调用smoothScrollToPosition 将要跳转的位置滚动到可见位置，并记下目标位置
            recyclerView.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            scrollPending = true;
        }
    }

}
