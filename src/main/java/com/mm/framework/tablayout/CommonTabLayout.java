/*
 * A LinearLayout that adds nothing beyond the XML constructor; its children come from the layout.
 */
package com.mm.framework.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标签栏
 */
public class CommonTabLayout extends LinearLayout {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
