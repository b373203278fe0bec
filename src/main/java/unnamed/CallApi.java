/*
 * Builds URLs for call-related endpoints under the call path, one getter per endpoint. Each joins
 * ServerConfig's scheme, the given host, ServerConfig's port and a fixed script name.
 */
package unnamed;

public class CallApi {
    private static CallApi instance = new CallApi();

    private String path = "/call";

    /**
     * Returns the shared instance created at class load; the null branch runs only if the field
     * has been set to null.
     */
    public static CallApi getInstance(){
        if(instance == null){
            instance = new CallApi();
        }
        return instance;
    }
    public String getUserCheckCallUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/user_check_call.php";
    }
    public String getCallNoticeUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/call_notice.php";
    }
    public String getCallVoiceUploadUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/call_voice_upload.php";
    }
    public String getReverseCallUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/reverse_call.php";
    }
    public String getJoinInviteCallQueueUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/join_invitecallqueue.php";
    }
    public String getReverseCallRejectUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/reverse_call_reject.php";
    }
    public String getClientActionUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/client_action.php";
    }
}
