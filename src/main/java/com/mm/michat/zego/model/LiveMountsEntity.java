/*
 * A Gson model for the server's list of mount effect files, with an error code and one DataBean
 * per file.
 */
package com.mm.michat.zego.model;

import java.util.List;

/**
 * 直播座驾特效列表: errno 0 on success.
 */
public class LiveMountsEntity {
    private int errno;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One mount file: murl is its encrypted download url, size its length in bytes.
     */
    public static class DataBean {
        private String murl;
        private String version;
        /**
         * Kept as a string, so a caller that needs a number has to parse it.
         */
        private String size;

        public String getMurl() {
            return murl;
        }

        public String getVersion() {
            return version;
        }

        public String getSize() {
            return size;
        }
    }
}
