/*
 * Carries two strings, a user id and a short link, between components through a Parcel. Both
 * fields are set once in a constructor and are only read afterward. writeToParcel and the Parcel
 * constructor must keep the same order, userid then shortLink, or the two values swap when CREATOR
 * rebuilds the bean.
 */
package com.mm.michat.impush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A clicked push message: the user to show, or a short link to open.
 */
public class PushBean implements Parcelable {
    private String userid;
    private String shortLink;

    public PushBean(String userid, String shortLink) {
        this.userid = userid;
        this.shortLink = shortLink;
    }

    protected PushBean(Parcel in) {
        userid = in.readString();
        shortLink = in.readString();
    }

    public String getUserid() {
        return userid;
    }

    public String getShortLink() {
        return shortLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(shortLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this public static field to rebuild instances from a Parcel; newArray
     * only sizes an array of nulls.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
