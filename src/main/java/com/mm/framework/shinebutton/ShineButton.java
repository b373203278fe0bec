/*
 * Image button whose checked flag is the view's selected state, so a selector drawable picks the
 * icon; checking with anim also plays a scale pop.
 */
package com.mm.framework.shinebutton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 点赞按钮：选中状态显示已赞图标（用 selector 作图片），可带一次放大回弹动画。
 */
public class ShineButton extends AppCompatImageView {

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    /**
     * Only checking animates: the view jumps to 1.4x and shrinks back to 1x over 300 ms, while
     * unchecking just changes the state.
     */
    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
        if (anim && checked) {
            setScaleX(1.4f);
            setScaleY(1.4f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
