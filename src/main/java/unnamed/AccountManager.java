/*
 * A single shared instance that signs the user out: it clears the stored session, resets the
 * current user id and posts a logout event on the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号: 登录失效 (101) 时退出
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * 清空用户信息并广播 "logout"
     */
    public void logout() {
        UserSession.clear();
        UserSession.currentUserId = "";
        EventBus.getDefault().post(new UserLoginEvent("logout"));
    }
}
