/*
 * Describes one entry of a live-stream list: the anchor, room, cover and video URLs, viewer count
 * and timing values. Gson fills it from JSON keys that match the field names. It can pass between
 * Android components either as a Parcelable, through writeToParcel and the Parcel constructor used
 * by CREATOR, or as a Serializable. The Parcel format is positional, so the constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveListInfo implements Parcelable, Serializable {

    /**
     * Required by Parcelable. The framework calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays.
     */
    public static final Creator<LiveListInfo> CREATOR = new Creator<LiveListInfo>() {
        @Override
        public LiveListInfo createFromParcel(Parcel source) {
            return new LiveListInfo(source);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            return new LiveListInfo[size];
        }
    };
    @SerializedName(value = "usernum")
    public String usernum = "";
    @SerializedName(value = "nick_name")
    public String nick_name = "";
    @SerializedName(value = "anchor")
    public String anchor;
    @SerializedName(value = "header")
    public String header;
    @SerializedName(value = "sex")
    public String sex;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "room_id")
    public String room_id;
    @SerializedName(value = "cover_img")
    public String cover_img;
    @SerializedName(value = "location_area")
    public String location_area;
    @SerializedName(value = "age")
    public String age;
    @SerializedName(value = "look_num")
    public String look_num;
    @SerializedName(value = "isfollow")
    public String isfollow;
    public boolean is_live = true;
    @SerializedName(value = "type")
    public String type;
    @SerializedName(value = "video_cover_url")
    public String video_cover_url;
    @SerializedName(value = "video_url")
    public String video_url;
    @SerializedName(value = "gethongbao")
    public int gethongbao;
    @SerializedName(value = "linkStatus")
    public int linkStatus;
    @SerializedName(value = "hold_time")
    public int hold_time;
    @SerializedName(value = "start_time")
    public long start_time;
    @SerializedName(value = "clear_mode")
    public String clear_mode;

    /**
     * Lets Gson create instances and run the field initializers, so usernum and nick_name start as
     * "" and is_live as true.
     */
    public LiveListInfo() {
    }

    /**
     * Reads in writeToParcel's order: the is_live byte, fifteen strings, three ints, the
     * start_time long, then clear_mode. Moving or adding a field on only one side shifts every
     * later read.
     */
    protected LiveListInfo(Parcel in) {
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        this.is_live = in.readByte() != 0;
        this.usernum = in.readString();
        this.anchor = in.readString();
        this.header = in.readString();
        this.nick_name = in.readString();
        this.sex = in.readString();
        this.title = in.readString();
        this.room_id = in.readString();
        this.cover_img = in.readString();
        this.location_area = in.readString();
        this.age = in.readString();
        this.look_num = in.readString();
        this.isfollow = in.readString();
        this.type = in.readString();
        this.video_cover_url = in.readString();
        this.video_url = in.readString();
        this.gethongbao = in.readInt();
        this.linkStatus = in.readInt();
        this.hold_time = in.readInt();
        this.start_time = in.readLong();
        this.clear_mode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.is_live ? (byte) 1 : (byte) 0);
        dest.writeString(this.usernum);
        dest.writeString(this.anchor);
        dest.writeString(this.header);
        dest.writeString(this.nick_name);
        dest.writeString(this.sex);
        dest.writeString(this.title);
        dest.writeString(this.room_id);
        dest.writeString(this.cover_img);
        dest.writeString(this.location_area);
        dest.writeString(this.age);
        dest.writeString(this.look_num);
        dest.writeString(this.isfollow);
        dest.writeString(this.type);
        dest.writeString(this.video_cover_url);
        dest.writeString(this.video_url);
        dest.writeInt(this.gethongbao);
        dest.writeInt(this.linkStatus);
        dest.writeInt(this.hold_time);
        dest.writeLong(this.start_time);
        dest.writeString(this.clear_mode);
    }
}
