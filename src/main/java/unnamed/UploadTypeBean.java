/*
 * Pairs a certification type with the url of its uploaded file.
 */
package unnamed;

/**
 * 认证资料上传结果：认证类型和所传文件的地址
 */
public class UploadTypeBean {
    public String type;
    public String url;
}
