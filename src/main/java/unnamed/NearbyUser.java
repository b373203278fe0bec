package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐/附近列表里的一个用户
 */
public class NearbyUser {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("age")
    public String age;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("midleheadpho")
    public String midleheadpho;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("distance")
    public String distance;
}
