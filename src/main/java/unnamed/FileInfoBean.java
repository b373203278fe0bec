/*
 * Plain data holder for a file's url, name and size.
 */
package unnamed;

/**
 * 已上传附件的信息
 */
public class FileInfoBean {
    public String url;
    public String name;
    public long size;
}
