/*
 * Location list item holding a coordinate point, an address and a name, made Parcelable so it can
 * be passed in an Intent or Bundle. writeToParcel writes point, address and name in that order.
 * The Parcel constructor reads them back in the same order, and CREATOR calls that constructor.
 */
package com.calvolor.mart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 选择位置页面列表item展示
 */

public class LocationSearchBean implements Parcelable {

    public LatLonPoint latLonPoint;
    public String address;
    public String name;

    public LocationSearchBean(LatLonPoint latLonPoint, String address, String name) {
        this.latLonPoint = latLonPoint;
        this.address = address;
        this.name = name;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; changing only one side misaligns
        // every later read.
        dest.writeParcelable(this.latLonPoint, flags);
        dest.writeString(this.address);
        dest.writeString(this.name);
    }

    protected LocationSearchBean(Parcel in) {
        // LatLonPoint's class loader is passed so the nested Parcelable can be rebuilt.
        this.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.address = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<LocationSearchBean> CREATOR = new Parcelable.Creator<LocationSearchBean>() {
        @Override
        public LocationSearchBean createFromParcel(Parcel source) {
            return new LocationSearchBean(source);
        }

        @Override
        public LocationSearchBean[] newArray(int size) {
            return new LocationSearchBean[size];
        }
    };
}
