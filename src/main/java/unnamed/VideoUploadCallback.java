/*
 * Result callbacks for uploading a video message; failure adds an error code and text.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;

/**
 * 视频消息上传回调，每次都带回所发的消息
 */
public interface VideoUploadCallback<T> {
    void onSuccess(T data, MessageVideoBean messageVideoBean);

    void onFail(int error, String message, MessageVideoBean messageVideoBean);
}
