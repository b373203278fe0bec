/*
 * Parcelable value carrying a picked place between components: its coordinates, title, address and
 * a map image URL. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them, two doubles then three strings, or values land in the wrong fields.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on MyLocationActivity: the point, its title and address, and a static map image
 * of it.
 */
public class LocationInfoBean implements Parcelable {

    public double latitude;
    public double longitude;
    public String title;
    public String address;
    public String mapUrl;

    public LocationInfoBean(double latitude, double longitude, String title, String address, String mapUrl) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.address = address;
        this.mapUrl = mapUrl;
    }

    /**
     * Reached only through CREATOR when the system unpacks a parcel.
     */
    protected LocationInfoBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        title = in.readString();
        address = in.readString();
        mapUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(mapUrl);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            // Lets the framework allocate typed arrays when it unpacks lists of these.
            return new LocationInfoBean[size];
        }
    };
}
