/*
 * A Parcelable holder for one shop item's title, price, image and url, so that it can travel in a
 * Bundle.
 */
package com.mm.michat.zego.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间商品，以 "shoplist" 传给商品列表弹框
 */
public class ShopInfoBean implements Parcelable {
    public String title;
    public String price;
    public String img;
    public String url;

    public ShopInfoBean() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them, so adding a field means
     * changing both methods in step.
     */
    protected ShopInfoBean(Parcel in) {
        title = in.readString();
        price = in.readString();
        img = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(img);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel needs this static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}
