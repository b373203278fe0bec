/*
 * Base for raw-response callbacks: subclasses must handle response and error, and may override the
 * no-op progress hook.
 */
package unnamed;

import okhttp3.Call;

/**
 * 返回原始字符串的回调，由 PostFormBuilder 在主线程调用
 */
public abstract class StringCallback {

    public abstract void onResponse(Object response, long id);

    public abstract void onError(Call call, Exception e, long id);

    /**
     * 上传进度，progress 为 0~1
     */
    public void inProgress(float progress, long total, long id) {
    }
}
