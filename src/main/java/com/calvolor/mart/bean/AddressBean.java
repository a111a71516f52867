/*
 * A delivery address that can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order and types. CREATOR is what
 * Android calls to rebuild the object from a Parcel.
 */
package com.calvolor.mart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressBean implements Parcelable {

    private String id;//地址id
    private String name;//收货人
    private String mobile;//手机号
    private int sex;//性别 0:先生 1:女士
    private String signArea;//定位区域
    private String address;//详细地址
    /**
     * Coordinates are stored, written and read as strings, so the parcel carries them unchanged.
     */
    private String latitude;//纬度
    private String longitude;//经度

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getSignArea() {
        return signArea;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        // The int is written fourth, between strings, so readInt must stay fourth on the read
        // side; moving either call alone shifts every later field.
        dest.writeInt(this.sex);
        dest.writeString(this.signArea);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * This is the only constructor declared, so the class has no no-argument constructor.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.sex = in.readInt();
        this.signArea = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
