/*
 * Toggles only the light status bar bit in the decor view's system UI flags, keeping all other
 * bits as they were.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色: light 为 true 时浅色状态栏配深色文字
 */
public class StatusBarHelper {
    public static void setStatusBarLight(Activity activity, boolean light) {
        // The flag exists from API 23; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
