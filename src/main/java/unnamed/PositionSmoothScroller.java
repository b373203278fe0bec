/*
 * Passes the context straight to LinearSmoothScroller and overrides nothing, so it behaves exactly
 * like its parent.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 平滑滚动到指定位置，速度和对齐方式由使用者覆写
 */
public class PositionSmoothScroller extends LinearSmoothScroller {

    public PositionSmoothScroller(Context context) {
        super(context);
    }
}
