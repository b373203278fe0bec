/*
 * Two-outcome callback: parsed data on success, or an error code and message.
 */
package unnamed;

/**
 * 请求结果回调，在主线程回调。error 为 -1 时表示网络请求失败，其它为服务器返回的 errno
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFail(int error, String message);
}
