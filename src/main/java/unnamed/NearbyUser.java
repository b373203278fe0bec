/*
 * Plain data holder; every field, age and distance included, is a string.
 */
package unnamed;

/**
 * 推荐/附近列表里的一个用户
 */
public class NearbyUser {
    public String userid;
    public String nickname;
    public String age;
    public String headpho;
    public String midleheadpho;
    public String memotext;
    public String distance;
}
