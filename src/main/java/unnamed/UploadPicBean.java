/*
 * Holds the single url field read from an upload response body.
 */
package unnamed;

/**
 * 上传图片、语音或视频后服务器返回的文件地址
 */
public class UploadPicBean {
    public String url;
}
