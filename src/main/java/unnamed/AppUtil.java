/*
 * Static helpers for account-state checks and package information; both account checks test
 * UserSession for state "3".
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息与账号限制
 */
public class AppUtil {
    /**
     * 账号需要绑定手机 (状态 "3") 时打开绑定页并返回 true, 否则返回 false
     */
    public static boolean checkBindPhone(Context context, String from) {
        // "3".equals also returns false when the state is null.
        if ("3".equals(UserSession.getAccountState())) {
            NavigationHelper.openBindPhone(context, from);
            return true;
        }
        return false;
    }

    /**
     * 受限账号 (状态 "3") 的行为被锁定, 例如 "follow"、"livequickmessage"
     */
    public static boolean isBehaviorLocked(Context context, String behavior) {
        return "3".equals(UserSession.getAccountState());
    }

    /**
     * 服务器返回 -8888 (账号受限) 时的提示
     */
    public static void showRestrictedDialog(Activity activity) {
        // A plain system dialog whose one button only closes it.
        new AlertDialog.Builder(activity)
                .setMessage("您的账号已被限制使用该功能")
                .setPositiveButton("知道了", null)
                .show();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only for basic info; a missing package throws NameNotFoundException,
            // which is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Returns 0 if the app's own package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
