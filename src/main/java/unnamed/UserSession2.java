package unnamed;

import android.content.Context;

/**
 * 当前用户 id; saveUserId 写入的值由 UserSession.getUserid() 读取
 */
public class UserSession2 {
    private static final UserSession2 instance = new UserSession2();
    public static String currentUserId = "";

    public static UserSession2 getInstance() {
        return instance;
    }

    public void saveUserId(Context context, String userid) {
        context.getSharedPreferences(UserSession.SP_USER, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_USERID, userid).apply();
    }
}
