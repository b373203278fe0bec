/*
 * A ViewPager for a banner that keeps its swipes from being taken by enclosing views and lets the
 * page-change animation duration be set. On down and move it asks its direct parent not to
 * intercept, and on every dispatch, while parentDisallowEnabled is true, it asks the nearest
 * enclosing ViewPager too. On up or cancel it releases the direct parent. A tap that ends where it
 * began is consumed without reaching the pager's own handling, and isTouching reports whether a
 * gesture is in progress.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

import unnamed.SpeedScroller;

public class BannerViewPager extends ViewPager {

    PointF downPoint = new PointF();
    PointF curPoint = new PointF();
    private boolean touching = false;
    private SpeedScroller scroller;
    boolean parentDisallowEnabled = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With one page or none, no claim on the gesture is made and the base pager handles the
        // event as usual.
        if (getChildCount() <= 1) {
            return super.onTouchEvent(ev);
        }
        curPoint.x = ev.getX();
        curPoint.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            getParent().requestDisallowInterceptTouchEvent(false);
            // Exactly equal down and release coordinates count as a tap, which is consumed here so
            // the base pager never sees the release.
            if (downPoint.x == curPoint.x && downPoint.y == curPoint.y) {
                return true;
            }
        }
        super.onTouchEvent(ev);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Walks up the parent chain and stops at the first ViewPager ancestor, so an outer pager
        // does not take horizontal swipes meant for this banner.
        if (parentDisallowEnabled) {
            ViewParent vp = this;
            while (vp.getParent() != null) {
                vp = vp.getParent();
                if (vp instanceof ViewPager) {
                    vp.requestDisallowInterceptTouchEvent(true);
                    break;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 1.反射改变ViewPager的mScroller属性
     * 2.初始化mScroller
     */
    public void setScrollDuration(Context context, ViewPager viewpager, int duration) {
        try {
            // Replaces the private scroller of the pager passed in, not necessarily this one; any
            // reflection failure is printed and that pager keeps its default scroller.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            scroller = new SpeedScroller(context, new AccelerateInterpolator());
            scroller.setDuration(duration);
            f.set(viewpager, scroller);// 动画速度
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form never animates, so callers using it always jump straight to the
        // page.
        super.setCurrentItem(item, false);
    }

    public boolean isTouching() {
        return touching;
    }
}
