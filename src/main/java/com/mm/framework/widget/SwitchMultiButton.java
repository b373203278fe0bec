/*
 * A LinearLayout with only the XML constructor and no behavior of its own.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 多选一的切换按钮条
 */
public class SwitchMultiButton extends LinearLayout {

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
