/*
 * An AppCompatTextView with only the attribute-set constructor, for use from XML layouts, and no
 * added behavior.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 设置页的一行文字入口
 */
public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
