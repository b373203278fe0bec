/*
 * A plain AppCompatTextView that adds no drawing or behavior of its own; it only exposes the code
 * and XML constructors.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆角按钮
 */
public class RoundButton extends AppCompatTextView {

    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
