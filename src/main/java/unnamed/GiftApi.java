/*
 * Builds URLs for the gift endpoints under the gift path: listing by mode, listing by user,
 * sending, and adding or deleting custom gifts.
 */
package unnamed;

public class GiftApi {
    private static GiftApi instance = new GiftApi();

    private String path = "/gift";

    /**
     * Returns the instance made at class load.
     */
    public static GiftApi getInstance(){
        if(instance == null){
            instance = new GiftApi();
        }
        return instance;
    }
    /**
     * Uses the same script name as ServerConfig.GiftUrls.giftListUrl, but this version uses the
     * caller's host instead of baseHost.
     */
    public String getGiftsListByModeUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_gifts_list_bymode.php";
    }
    public String getGiftByUserUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/get_gift_byuser.php";
    }
    public String getSendGiftUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/send_gift.php";
    }
    public String getAddCustomGiftUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/add_custom_gift.php";
    }
    public String getDeleteCustomGiftUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/delete_custom_gift.php";
    }
}
