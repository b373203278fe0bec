/*
 * Result callbacks for uploading a voice message; failure adds an error code and text.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVoiceBean;

/**
 * 语音消息上传回调，每次都带回所发的消息
 */
public interface VoiceUploadCallback<T> {
    void onSuccess(T data, MessageVoiceBean messageVoiceBean);

    void onFail(int error, String message, MessageVoiceBean messageVoiceBean);
}
