/*
 * Holds the system parameters, parsed from JSON with Gson both when paseSysPamData reads the
 * cached text and when CREATOR rebuilds the bean from a Parcel. Unlike its nested beans, the whole
 * object crosses a Parcel as one JSON string: writeToParcel serializes it with Gson and CREATOR
 * parses it back, so every field Gson handles survives without field-by-field code. config starts
 * as an empty ConfigBean, so reading it needs no null check unless the JSON sets it to null.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.mm.michat.personal.entity.Upgrade;

import java.util.List;

import unnamed.Logger;

/**
 * 系统参数 (get_sys_param). Passed to the home tabs as a Parcelable, which carries it as its JSON.
 */
public class SysParamBean implements Parcelable {

    /**
     * Pre-filled so that JSON without a config key still yields an object: the class has a
     * no-argument constructor, so Gson keeps this default when the key is missing.
     */
    public ConfigBean config = new ConfigBean();
    public Upgrade upgrade;
    public List<NearlistBean> nearlist;
    public List<MenuBean> messagemenu;
    /**
     * 直播列表、直播间刷新时间，单位为分钟; 0 keeps the current interval.
     */
    public int live_list_refresh_time;
    public int live_room_refresh_time;

    public SysParamBean() {
    }

    /**
     * Parses the params cached under the sys-param key (what SysParamApi stores, and what
     * HomeActivity.checkUpgrade writes back). Returns null when the text is no JSON object.
     */
    public static SysParamBean paseSysPamData(String json) {
        // Any parse exception is caught and logged, and null comes back, so callers must check for
        // null. A null or empty input also makes Gson return null, without throwing.
        try {
            return new Gson().fromJson(json, SysParamBean.class);
        } catch (Exception e) {
            Logger.error("SysParamBean", "paseSysPamData " + e.getMessage());
            return null;
        }
    }

    /**
     * Every field starts as an empty string, so a key missing from the JSON reads as "" rather
     * than null.
     */
    public static class ConfigBean {
        public String show_video_chat = "";
        public String show_video_rule = "";
        public String cmcc_bindmobile = "";
        public String systemBill = "";
        public String billUrl = "";
        public String miss_call_url = "";
        public String miss_call_tips = "";
        /**
         * 青少年模式, "3" never shows the dialog.
         */
        public String is_young_mode = "";
        public String isappcheck = "";
        public String default_bottom_select = "";
        public String pushchannel = "";
        public String pushappkey = "";
        public String pushappid = "";
    }

    /**
     * One list of the recommend page: key is the list's tab ("nearlist" ...), adheight the ad
     * height in dp.
     */
    public static class NearlistBean implements Parcelable {
        public String key;
        public String adheight;

        public NearlistBean() {
        }

        /**
         * Reads key and then adheight, the order writeToParcel writes them.
         */
        protected NearlistBean(Parcel in) {
            key = in.readString();
            adheight = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(adheight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel in) {
                return new NearlistBean(in);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }

    /**
     * One page of the message tab: type "message" (sessions) or "fried" (friends).
     */
    public static class MenuBean implements Parcelable {
        public String titlename;
        public String type;

        public MenuBean() {
        }

        /**
         * Reads titlename and then type, the order writeToParcel writes them.
         */
        protected MenuBean(Parcel in) {
            titlename = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(titlename);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, the whole bean as JSON, so CREATOR must read exactly one
        // string back. Nested beans are serialized here by Gson, not through their own Parcelable
        // code.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            // Builds a new instance from the JSON, so the receiver gets separate objects, lists
            // included, rather than the sender's.
            return new Gson().fromJson(in.readString(), SysParamBean.class);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };
}
