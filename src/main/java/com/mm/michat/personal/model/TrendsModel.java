/*
 * Holds one trend as Gson maps it from the server's fields, and moves it between screens as a
 * Parcelable. The Parcel form is written field by field, with the pictures list written as a typed
 * list through PicturesBean's own Parcelable code, and the Parcel constructor reads the same
 * fields in the same order. Nearly every value, counts and flags included, is a string, so callers
 * compare and parse text; only picture width and height are ints.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 动态: one trend as the server lists it, with its pictures or video. Passed to the detail screens
 * as the "TrendsModel" extra.
 */
public class TrendsModel implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<TrendsModel> CREATOR = new Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel source) {
            return new TrendsModel(source);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };
    /**
     * Each JSON key equals the Java field name, so a field can be renamed without changing the key
     * as long as its annotation stays.
     */
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("gender")
    public String gender;
    @SerializedName("age")
    public String age;
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("title")
    public String title;
    /**
     * "1": the first picture is a video.
     */
    @SerializedName("isvideo")
    public String isvideo;
    /**
     * Null when the JSON has no pictures key; writeTypedList and createTypedArrayList carry a null
     * list through the Parcel and return it as null.
     */
    @SerializedName("pictures")
    public List<PicturesBean> pictures;
    @SerializedName("onlineDes")
    public String onlineDes;
    @SerializedName("dist")
    public String dist;
    @SerializedName("timedes")
    public String timedes;
    @SerializedName("address")
    public String address;
    @SerializedName("go_to_live")
    public String go_to_live;
    /**
     * 点赞数, a decimal number.
     */
    @SerializedName("evaluationok")
    public String evaluationok;
    /**
     * "1": liked by the signed-in user.
     */
    @SerializedName("is_up")
    public String is_up;
    @SerializedName("comments")
    public String comments;

    public TrendsModel() {
    }

    // Reads in the order writeToParcel writes.
    protected TrendsModel(Parcel in) {
        this.trendid = in.readString();
        this.userid = in.readString();
        this.nickname = in.readString();
        this.smallheadpho = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.isfollow = in.readString();
        this.title = in.readString();
        this.isvideo = in.readString();
        // This read must stay at this position: reading the list out of order would consume the
        // bytes of the strings that follow and shift every later field.
        this.pictures = in.createTypedArrayList(PicturesBean.CREATOR);
        this.onlineDes = in.readString();
        this.dist = in.readString();
        this.timedes = in.readString();
        this.address = in.readString();
        this.go_to_live = in.readString();
        this.evaluationok = in.readString();
        this.is_up = in.readString();
        this.comments = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class is lost in transit unless it is written here and read at the
        // same position in the Parcel constructor.
        dest.writeString(this.trendid);
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.isfollow);
        dest.writeString(this.title);
        dest.writeString(this.isvideo);
        // Writes a length and then each item through PicturesBean.writeToParcel; a null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(this.pictures);
        dest.writeString(this.onlineDes);
        dest.writeString(this.dist);
        dest.writeString(this.timedes);
        dest.writeString(this.address);
        dest.writeString(this.go_to_live);
        dest.writeString(this.evaluationok);
        dest.writeString(this.is_up);
        dest.writeString(this.comments);
    }

    /**
     * A picture or a video of the trend: url is the picture or the video file, converurl the
     * video's cover.
     */
    public static class PicturesBean implements Parcelable {

        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel source) {
                return new PicturesBean(source);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };
        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("isvideo")
        public String isvideo;
        /**
         * width and height are ints, so Gson throws when the JSON gives a value that is not a
         * number, and a missing key leaves 0.
         */
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;

        public PicturesBean() {
        }

        /**
         * The three strings come first and then the two ints, matching writeToParcel; reading them
         * in another order would misread the Parcel.
         */
        protected PicturesBean(Parcel in) {
            this.url = in.readString();
            this.converurl = in.readString();
            this.isvideo = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.converurl);
            dest.writeString(this.isvideo);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }
    }
}
