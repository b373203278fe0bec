/*
 * Opens a profile by implicit intent, so whichever activity declares ACTION_USER_INFO receives the
 * request parameters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * 打开用户资料页. The profile page is not part of this app: the system is asked for it.
 */
public class UserInfoLauncher {
    public static final String ACTION_USER_INFO = "com.mm.michat.action.USER_INFO";

    public static void open(Context context, OtherUserInfoReqParam param) {
        // The param travels under the "personal_info" extra, and the receiving screen must read
        // that key.
        NavigationHelper.start(context, new Intent(ACTION_USER_INFO).putExtra("personal_info", param));
    }
}
