/*
 * Gson model of an ad list response: the outer object holds the refresh interval and the list of
 * AdBean entries, each field mapped from the JSON key in its @SerializedName. Every value, the
 * timings included, is kept as a String, so callers must parse the numbers themselves. Keys absent
 * from the JSON leave their fields null.
 */
package com.mm.michat.ad_notice.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告列表：req_interval 为只有一条广告时的刷新间隔（毫秒），data 为各条广告
 */
public class AdListBean {
    /**
     * Gson fills these private fields by reflection; there are no setters.
     */
    @SerializedName("req_interval")
    private String req_interval;
    @SerializedName("data")
    private List<AdBean> data;

    public String getReq_interval() {
        return req_interval;
    }

    public List<AdBean> getData() {
        return data;
    }

    /**
     * 一条广告：type 选布局（ad_layout1..4），keep_time 为停留毫秒数，点击打开 url
     */
    public static class AdBean {
        @SerializedName("type")
        private String type;
        @SerializedName("keep_time")
        private String keep_time;
        @SerializedName("img")
        private String img;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("url")
        private String url;

        public String getType() {
            return type;
        }

        public String getKeep_time() {
            return keep_time;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
