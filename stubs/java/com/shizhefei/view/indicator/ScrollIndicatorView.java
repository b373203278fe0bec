package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for shizhefei's ScrollIndicatorView (library not served by any registry): a horizontally
 * scrolling tab strip; its callers only bind it from a layout.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
