/*
 * Pages are stacked vertically using ViewPager's horizontal logic. A page transformer cancels the
 * horizontal slide and moves pages vertically instead. Each touch is remapped so that a vertical
 * drag looks horizontal to ViewPager.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：页面按竖直方向摆放，触摸的横纵坐标互换后交给 ViewPager 处理。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels ViewPager's own x offset and moves the page vertically; position 1 puts
                // the page one full height below, and -1 one height above.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis to the other's length, e.g. in a 1080x1920 view a touch at y 960
        // becomes x 540.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back because, if the pager does not intercept, the same event goes on to the
        // children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
