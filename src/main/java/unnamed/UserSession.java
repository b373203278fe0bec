/*
 * All state is static, so every caller sees the same values. The singleton instance exists only
 * for saveUserId, which needs a Context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前用户信息: set 只改内存, save 同时写入 SharedPreferences; 读取时内存优先, 其次本地。
 * saveUserId 只写入本地, 由 getUserid 读取; currentUserId 另存当前用户 id。
 */
public class UserSession {
    /**
     * Preferences file behind every get, save and clear; KEY_USERID is shared with saveUserId.
     */
    static final String SP_USER = "sp_user";
    static final String KEY_USERID = "userid";

    /**
     * In-memory layer. A non-null entry here hides whatever sp_user holds for the same key.
     */
    private static final Map<String, String> values = new HashMap<>();

    private static final UserSession instance = new UserSession();
    /**
     * Held apart from the map and the preferences; clear does not reset it.
     */
    public static String currentUserId = "";

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * Writes through the Context and leaves the map alone. getUserid therefore sees the new id
     * only while the map has no userid entry, and nothing in this class puts one.
     */
    public void saveUserId(Context context, String userid) {
        context.getSharedPreferences(UserSession.SP_USER, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_USERID, userid).apply();
    }

    private static String get(String key) {
        String value = values.get(key);
        // A null map entry, from a missing key or set(key, null), falls back to sp_user. A key
        // absent there too reads as "".
        return value != null ? value : new SpHelper(SP_USER).getString(key, "");
    }

    private static void set(String key, String value) {
        // Lost when the process ends; after that, the next read comes from sp_user.
        values.put(key, value);
    }

    private static void save(String key, String value) {
        // Memory is updated as well, so the next get returns the value without reading
        // preferences.
        values.put(key, value);
        new SpHelper(SP_USER).putString(key, value);
    }

    public static String getUserid() {
        return get(KEY_USERID);
    }

    public static String getPassword() {
        return get("password");
    }

    /**
     * 账号状态: "2" 可绑定手机, "3" 必须绑定手机
     */
    public static String getAccountState() {
        return get("account_state");
    }

    public static String getRole() {
        return get("role");
    }

    public static String getSex() {
        return get("sex");
    }

    public static String getBoundPhone() {
        return get("bind_phone");
    }

    public static void setHeadpho(String headpho) {
        set("headpho", headpho);
    }

    public static void saveHeadpho(String headpho) {
        save("headpho", headpho);
    }

    public static void setUsernum(String usernum) {
        set("usernum", usernum);
    }

    public static void setVideoPrice(String price) {
        set("videoprice", price);
    }

    public static void setSoundPrice(String price) {
        set("soundprice", price);
    }

    public static void setPriceDesc(String desc) {
        set("pricedesc", desc);
    }

    public static void setCanVoice(String canVoice) {
        set("canvoice", canVoice);
    }

    public static void setCanVideo(String canVideo) {
        set("canvideo", canVideo);
    }

    public static void setVerify(String verify) {
        set("verify", verify);
    }

    public static void saveVerify(String verify) {
        save("verify", verify);
    }

    public static void setSex(String sex) {
        set("sex", sex);
    }

    public static void saveSex(String sex) {
        save("sex", sex);
    }

    public static void setNickname(String nickname) {
        set("nickname", nickname);
    }

    public static void setCertified(String certified) {
        set("is_certified", certified);
    }

    public static void setBindPhone(String phone) {
        set("bind_phone", phone);
    }

    public static void saveBindPhone(String phone) {
        save("bind_phone", phone);
    }

    public static void setLiveResolution(String resolution) {
        set("live_resolution", resolution);
    }

    public static void setSmallHeadpho(String smallHeadpho) {
        set("smallheadpho", smallHeadpho);
    }

    public static void setShowReverseCall(String show) {
        set("show_reverse_call", show);
    }

    public static void setLevelInfo(String levelInfo) {
        set("level_info", levelInfo);
    }

    /**
     * 把 setLevelInfo 设置的等级信息写入本地
     */
    public static void updateLevelInfo() {
        // Persists whatever setLevelInfo left in memory, so it belongs after setLevelInfo.
        save("level_info", values.get("level_info"));
    }

    public static void setHeadPhoUrl(String url) {
        set("headpho_url", url);
    }

    public static void setAvatarUrl(String url) {
        set("avatar_url", url);
    }

    /**
     * 退出登录时清空内存和本地的用户信息
     */
    static void clear() {
        // Both layers must be emptied. Clearing only the map would let get fall back to the stored
        // values.
        values.clear();
        new SpHelper(SP_USER).clear();
    }
}
