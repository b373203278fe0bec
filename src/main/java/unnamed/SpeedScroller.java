/*
 * Replaces the duration of every scroll started through it with its own value, 250 ms unless
 * setDuration changes it.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定时长的 Scroller，用来调整 ViewPager 翻页速度
 */
public class SpeedScroller extends Scroller {
    private int mDuration = 250;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored in favour of mDuration, so every scroll lasts the same
        // time.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
