/*
 * A pager title whose scale follows paging: full size when selected, mMinScale when not, and in
 * between while the user swipes.
 */
package com.mm.michat.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中时放大的标题：离开/进入页面时在 mMinScale 与 1 之间随滑动比例缩放
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setScale(mMinScale);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Grows linearly, e.g. halfway in (0.5) gives 0.75 + 0.25 * 0.5 = 0.875.
        setScale(mMinScale + (1f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks the mirror way: leavePercent 0.5 gives 1 - 0.25 * 0.5 = 0.875, and 1 gives
        // mMinScale.
        setScale(1f + (mMinScale - 1f) * leavePercent);
    }
}
