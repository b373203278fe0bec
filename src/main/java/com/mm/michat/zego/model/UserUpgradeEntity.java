/*
 * A Parcelable holder for the user-upgrade prompt. It holds the title, text and background image,
 * a label and short link for each of three buttons, and the title and right-corner button of the
 * web page the prompt can open. All twelve fields are public strings that are set directly and
 * written to or read from a Parcel one at a time.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户升级弹窗的内容：标题、说明、背景图，三个按钮的文字和短链，以及打开网页的标题和右上角按钮
 */
public class UserUpgradeEntity implements Parcelable {
    public String hintTitle;
    public String hintContent;
    public String imgUrl;
    public String positiveName;
    public String positiveShortLink;
    public String negativeName;
    public String negativeShortLink;
    public String middleName;
    public String middleShortLink;
    public String webTitle;
    public String webRightName;
    public String webRightLink;

    public UserUpgradeEntity() {
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel writes them. Any field that is
     * added or moved must change in both places, or every later value lands in the wrong field.
     */
    protected UserUpgradeEntity(Parcel in) {
        hintTitle = in.readString();
        hintContent = in.readString();
        imgUrl = in.readString();
        positiveName = in.readString();
        positiveShortLink = in.readString();
        negativeName = in.readString();
        negativeShortLink = in.readString();
        middleName = in.readString();
        middleShortLink = in.readString();
        webTitle = in.readString();
        webRightName = in.readString();
        webRightLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(hintTitle);
        dest.writeString(hintContent);
        dest.writeString(imgUrl);
        dest.writeString(positiveName);
        dest.writeString(positiveShortLink);
        dest.writeString(negativeName);
        dest.writeString(negativeShortLink);
        dest.writeString(middleName);
        dest.writeString(middleShortLink);
        dest.writeString(webTitle);
        dest.writeString(webRightName);
        dest.writeString(webRightLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserUpgradeEntity> CREATOR = new Creator<UserUpgradeEntity>() {
        @Override
        public UserUpgradeEntity createFromParcel(Parcel in) {
            return new UserUpgradeEntity(in);
        }

        @Override
        public UserUpgradeEntity[] newArray(int size) {
            return new UserUpgradeEntity[size];
        }
    };
}
