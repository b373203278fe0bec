/*
 * Builds URLs for the two endpoints under the authen path on a host the caller chooses; scheme and
 * port are read from ServerConfig on each call.
 */
package unnamed;

public class AuthenApi {
    private static AuthenApi instance = new AuthenApi();

    private String path = "/authen";

    /**
     * Returns the instance created when the class loads.
     */
    public static AuthenApi getInstance(){
        if(instance == null){
            instance = new AuthenApi();
        }
        return instance;
    }
    public String getIndexUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/index.php";
    }
    public String getAttestationUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/attestation.php";
    }
}
