/*
 * Holds a file url and its cover url from one upload response.
 */
package unnamed;

/**
 * 上传结果：文件地址和封面地址（converfiles）
 */
public class UploadResultBean {
    public String url;
    public String converurl;
}
