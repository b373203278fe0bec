/*
 * Parses json into a class with one shared Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Json 转实体
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
