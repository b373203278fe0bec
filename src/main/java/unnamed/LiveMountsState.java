/*
 * All state is static, so every caller in the process shares it; init clears the throttle so the
 * next click passes.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 直播特效状态: 下载进度 (0-100), 防重复点击, 图片加载
 */
public class LiveMountsState {
    public static int progress = 0;

    private static final long CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    public static void init() {
        lastClickTime = 0;
    }

    /**
     * 距上次允许的点击不足 1 秒时返回 false
     */
    public static boolean isClickAllowed() {
        // Example: a click at 5000 ms is allowed. A call at 5600 is refused and leaves the window
        // untouched, and 6000 is allowed again.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
