/*
 * Callback pair for typed uploads; both outcomes also carry the caller's data.
 */
package unnamed;

/**
 * 按类型上传的回调：成功时带服务器的提示文字
 */
public interface TypedCallback<T> {
    void onSuccess(String content, T data);

    void onFail(int error, String message, T data);
}
