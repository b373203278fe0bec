/*
 * Singleton that builds the media upload address from the configured scheme, the given host, the
 * configured port and the common path.
 */
package unnamed;

public class CommonApiUrls {
    private static CommonApiUrls instance = new CommonApiUrls();

    private String path = "/common";

    public static CommonApiUrls getInstance(){
        if(instance == null){
            instance = new CommonApiUrls();
        }
        return instance;
    }
    public String getUploadMediaUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/upload_media.php";
    }
}
