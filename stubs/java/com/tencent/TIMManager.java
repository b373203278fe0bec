package com.tencent;

/**
 * Stand-in for Tencent IM's TIMManager (sign-in SDK, not served by any registry): keeps the
 * signed-in IM user; "" until a login is set.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Takes effect at once, with no signature or callback; Tencent IM's login is asynchronous and
     * reports through a callback.
     */
    public void login(String identifier) {
        loginUser = identifier;
    }

    public String getLoginUser() {
        return loginUser;
    }
}
