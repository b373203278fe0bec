/*
 * Holds both the request and the reply for sending a red envelope. The caller fills the six
 * parameters through setters, and Gson fills errno, content and data from the reply. All the
 * parameters are strings, so numbers such as total, num and count_down are converted before they
 * are set.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

/**
 * 发送红包：请求参数（room_id、user_id、total、num、count_down、send_type）和服务器的回复
 * （errno、content、data.gotourl）
 */
public class SendRedEnvelopesEntity {
    /**
     * These fields have no SerializedName, so Gson maps them by field name, which is the same as
     * the parameter names.
     */
    private String room_id;
    private String user_id;
    private String total;
    private String num;
    private String count_down;
    private String send_type;

    @SerializedName("errno")
    private int errno;
    @SerializedName("content")
    private String content;
    /**
     * Gson leaves this null when the reply has no data, so check getData() before reading gotourl.
     */
    @SerializedName("data")
    private DataBean data;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 余额不足（errno 502）时要打开的地址
         */
        @SerializedName("gotourl")
        private String gotourl;

        public String getGotourl() {
            return gotourl;
        }
    }
}
