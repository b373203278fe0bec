/*
 * Builds form requests and turns the server's common JSON reply into callbacks. A request is made
 * with buildRequest and enqueued with one of the three callback factories. Each factory wraps a
 * ResultCallback in a ReplyCallback. That callback parses the reply with parseResponse, then
 * either converts it or reports errno and content as a failure. The conversion gives the content
 * string, the data element as a type, or the whole reply as a type. Parse and conversion errors
 * become -101 and transport errors become -1.
 */
package unnamed;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 接口请求的基类：建表单请求、解析服务器的统一回复
 */
public class BaseApi {

    /**
     * Shared by the conversion callbacks this instance creates; the anonymous ReplyCallbacks reach
     * it through the outer instance.
     */
    protected Gson gson = new Gson();

    public PostFormBuilder buildRequest(HttpMethod method, String url) {
        return new PostFormBuilder(method, url);
    }

    /**
     * 回复为 {"errno":0,"content":"","data":...,"result":...}；不是 json 对象时抛出异常
     */
    public static ApiResponse parseResponse(String response) {
        JsonObject obj = new JsonParser().parse(response).getAsJsonObject();
        ApiResponse apiResponse = new ApiResponse();
        // errno is required: a reply without it throws here, and ReplyCallback reports that as
        // -101.
        apiResponse.errno = obj.get("errno").getAsInt();
        // A missing or JSON-null content becomes an empty string, so the failure text passed on is
        // never null.
        apiResponse.content = obj.has("content") && !obj.get("content").isJsonNull() ? obj.get("content").getAsString() : "";
        apiResponse.data = element(obj, "data");
        apiResponse.result = element(obj, "result");
        return apiResponse;
    }

    private static JsonElement element(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        // Absent keys and explicit JSON nulls both map to null, so a data callback converts them
        // to null.
        return e == null || e.isJsonNull() ? null : e;
    }

    public static String getUserAgent() {
        return "michat/1.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * 成功时交出服务器的 content
     */
    protected StringCallback contentCallback(ResultCallback<String> callback) {
        return new ReplyCallback<String>(callback, false) {
            @Override
            String convert(String response, ApiResponse apiResponse) {
                return apiResponse.getContent();
            }
        };
    }

    /**
     * 成功时把 data 转成 type 交出
     */
    protected <T> StringCallback dataCallback(final Type type, ResultCallback<T> callback) {
        return new ReplyCallback<T>(callback, false) {
            @Override
            T convert(String response, ApiResponse apiResponse) {
                return gson.fromJson(apiResponse.getData(), type);
            }
        };
    }

    /**
     * 把整个回复转成 type 交出，errno 由调用方判断
     */
    protected <T> StringCallback replyCallback(final Type type, ResultCallback<T> callback) {
        return new ReplyCallback<T>(callback, true) {
            @Override
            T convert(String response, ApiResponse apiResponse) {
                return gson.fromJson(response, type);
            }
        };
    }

    /**
     * 连不上服务器: onFail(-1)；回复无法解析: onFail(-101)；errno 非 0: onFail(errno, content)
     */
    abstract static class ReplyCallback<T> extends StringCallback {
        final ResultCallback<T> callback;
        final boolean wholeReply;

        ReplyCallback(ResultCallback<T> callback, boolean wholeReply) {
            this.callback = callback;
            this.wholeReply = wholeReply;
        }

        abstract T convert(String response, ApiResponse apiResponse);

        @Override
        public void onResponse(Object o, long id) {
            String response = (String) o;
            Logger.debug("BaseApi", "response=" + response);
            T value;
            ApiResponse apiResponse;
            try {
                apiResponse = parseResponse(response);
                // With wholeReply set, convert runs even when errno is non-zero. Conversion errors
                // land in the same catch as parse errors.
                value = apiResponse.isSuccess() || wholeReply ? convert(response, apiResponse) : null;
            } catch (Exception e) {
                Logger.error("BaseApi", "parse error " + e);
                callback.onFail(-101, "数据解析失败");
                return;
            }
            // Example: {"errno":5,"content":"x"} gives onFail(5, "x") for content and data
            // callbacks, but onSuccess with the converted reply for replyCallback.
            if (apiResponse.isSuccess() || wholeReply) {
                callback.onSuccess(value);
            } else {
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        }

        @Override
        public void onError(Call call, Exception e, long id) {
            Logger.w("BaseApi", "Exception=" + e);
            callback.onFail(-1, "网络请求失败");
        }
    }
}
