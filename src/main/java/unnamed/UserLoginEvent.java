/*
 * Event objects about login: a mode string fixed at creation, plus an empty marker class.
 */
package unnamed;

/**
 * 用户登录状态变化: loginmode is "login" or "logout".
 */
public class UserLoginEvent {
    private String loginmode;

    public UserLoginEvent(String loginmode) {
        this.loginmode = loginmode;
    }

    public String getLoginmode() {
        return loginmode;
    }

    /**
     * 用户资料设置完成
     */
    public static class UserInfoSetEvent {
    }
}
