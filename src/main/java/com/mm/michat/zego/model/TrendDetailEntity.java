/*
 * A Gson model read directly from the comment reply. It has no defaults or setters, so a missing
 * key leaves its field null or zero.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a trend's comments (评论) as the server sends it: errno 0 and the comments under
 * "data".
 */
public class TrendDetailEntity {

    @SerializedName("errno")
    private int errno;
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Check that this is 0 before reading getData(), which is null when the reply has no "data"
     * key.
     */
    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A comment: who wrote it (replyto_userid), their name and head picture, the text and when.
     */
    public static class DataBean {
        @SerializedName("replyto_userid")
        private String replyto_userid;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("smallheadpho")
        private String smallheadpho;
        @SerializedName("content")
        private String content;
        @SerializedName("timedes")
        private String timedes;

        /**
         * The getters return the strings unchanged; nothing here parses timedes or the user id.
         */
        public String getReplyto_userid() {
            return replyto_userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public String getContent() {
            return content;
        }

        public String getTimedes() {
            return timedes;
        }
    }
}
