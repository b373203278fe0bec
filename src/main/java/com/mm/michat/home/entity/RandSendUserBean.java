/*
 * Gson fills userlist, and each user's userid, nickname and smallheadpho, from the JSON keys of
 * the same names. The two boolean flags start false until screen code sets them.
 */
package com.mm.michat.home.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 随机打招呼的用户
 */
public class RandSendUserBean {
    @SerializedName("userlist")
    public List<RandSendUser> userlist;

    public static class RandSendUser {
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("smallheadpho")
        public String smallheadpho;
        /** 打招呼页面当前显示的用户 */
        public boolean isCurrent;
        /** 已选中要打招呼 */
        public boolean isselect;
    }
}
