/*
 * Builds URLs for the video chat push, list and price endpoints under the live path, on a host the
 * caller gives.
 */
package unnamed;

public class LiveApi {
    private static LiveApi instance = new LiveApi();

    private String path = "/live";

    public static LiveApi getInstance(){
        if(instance == null){
            instance = new LiveApi();
        }
        return instance;
    }
    /**
     * Each getter reads ServerConfig.scheme and port at call time and adds no trailing slash.
     */
    public String getVideoChatPushUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/video_chat_push.php";
    }
    public String getVideoChatListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_video_chat_list.php";
    }
    public String getVideoChatPriceUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/video_chat_price.php";
    }
}
