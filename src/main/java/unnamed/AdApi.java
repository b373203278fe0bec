/*
 * Builds the full URL of the ad list endpoint on a given host, using the shared scheme and port
 * from ServerConfig.
 */
package unnamed;

public class AdApi {
    private static AdApi instance = new AdApi();

    private String path = "/ad";

    public static AdApi getInstance(){
        if(instance == null){
            instance = new AdApi();
        }
        return instance;
    }
    public String getAdListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_ad_list.php";
    }
}
