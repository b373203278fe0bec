/*
 * Builds URLs for upload and photo endpoints under the file path, plus one result endpoint outside
 * that path.
 */
package unnamed;

public class FileApi {
    private static FileApi instance = new FileApi();

    private String path = "/file";

    public static FileApi getInstance(){
        if(instance == null){
            instance = new FileApi();
        }
        return instance;
    }
    /**
     * Reads scheme and port on each call, so a later change to those static fields shows up in the
     * next URL built.
     */
    public String getUploadUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/upload.php";
    }
    public String getAskPhotoUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/ask_photo.php";
    }
    public String getUploadMsgUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/upload_msg.php";
    }
    // 此接口位于authen模块下
    public String getAuthResultUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + "/authen" + "/auth_result.php";
    }
    public String getUploadTalentUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/upload_talent.php";
    }
    public String getUploadShortVideoUrl(String host) {
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/upload_short_video.php";
    }
}
