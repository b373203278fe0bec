/*
 * Builds URLs for the friend endpoints: user and ranking lists, following and unfollowing,
 * evaluation and accusation, denial and its reversal, memo names and fortune info. Every getter
 * joins ServerConfig.scheme, the caller's host, ServerConfig.port, the fixed path /friend and one
 * script name. Apart from that path it holds no state. Because the caller picks the host, the same
 * instance serves any server.
 */
package unnamed;

public class FriendApi {
    private static FriendApi instance = new FriendApi();

    private String path = "/friend";

    /**
     * Gives the single instance made when the class loads; it is replaced only if the field
     * becomes null.
     */
    public static FriendApi getInstance(){
        if(instance == null){
            instance = new FriendApi();
        }
        return instance;
    }
    public String getUserListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_user_list.php";
    }
    public String getRankingListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_ranking_list.php";
    }
    public String getFollowUserUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/follow_user.php";
    }
    /**
     * This script name has no underscore between cancel and follow, unlike follow_user.php above;
     * keep it exactly as spelled.
     */
    public String getCancelFollowUserUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/cancel_followuser.php";
    }
    public String getDeleteFollowerUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/delete_followeruser.php";
    }
    public String getEvaluationUserUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/evaluation_user.php";
    }
    public String getAccusationUserUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/accusation_user.php";
    }
    public String getAccusationDataUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/accusation_data.php";
    }
    public String getDenialUserUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/denial_user.php";
    }
    public String getRevertDenialUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/revert_denial.php";
    }
    public String getFollowListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_follow_list.php";
    }
    public String getDenialListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_denial_list.php";
    }
    public String getAccessListUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_access_list.php";
    }
    /**
     * A null host yields the text null inside the URL, because string concatenation converts it.
     */
    public String getRandSendUsersUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_randsend_users.php";
    }
    public String getSetMemoNameUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/set_user_memo_name.php";
    }
    public String getRelieveFriendlyUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/relieve_user_friendly.php";
    }
    public String getFortuneInfoUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_fortune_info.php";
    }
}
