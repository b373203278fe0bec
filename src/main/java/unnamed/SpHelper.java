/*
 * Wraps one private preferences file of the application, chosen by name at construction; reads
 * return the stored value or a default, and writes go through apply, so they are committed
 * asynchronously. The static getFlag opens the app state file anew on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.michat.app.MiChatApplication;

/**
 * SharedPreferences 读写
 */
public class SpHelper {
    // 通用: 经纬度、推送 token、拉取消息时间
    public static final String SP_COMMON = "sp_common";
    // 应用状态: 特效版本、青少年模式弹窗日期、标记
    public static final String SP_APP_STATE = "sp_app_state";

    public static final String PUSH_TOKEN = "push_token";
    public static final String YOUNG_MODE_DIALOG_DATE = "young_mode_dialog_date";

    private final SharedPreferences sp;

    public SpHelper(String name) {
        // Uses the application context, so a helper never keeps an activity alive.
        sp = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return sp.getInt(key, 0);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * Picks the typed setter from the runtime type; anything else, such as a Double, is stored as
     * its String.valueOf text, so null becomes the string "null".
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /**
     * 应用状态中的布尔标记, 未设置为 false
     */
    public static boolean getFlag(String key) {
        return new SpHelper(SP_APP_STATE).sp.getBoolean(key, false);
    }
}
