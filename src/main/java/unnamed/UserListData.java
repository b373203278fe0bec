package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户列表: the request of one tab's page (tab, lasttime, position) and the page that answers it
 * (items, and the lasttime the next page starts from).
 */
public class UserListData {
    @SerializedName("tab")
    public String tab;
    @SerializedName("lasttime")
    public long lasttime;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("items")
    public List<NearbyUser> items;
}
