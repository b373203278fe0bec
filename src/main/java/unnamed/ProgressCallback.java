/*
 * A result callback that also receives upload progress, tagged with an id.
 */
package unnamed;

/**
 * 带上传进度的结果回调
 */
public interface ProgressCallback<T> extends ResultCallback<T> {
    void inProgress(float progress, long total, long id);
}
