/*
 * Carries a user's profile and session token and implements Android's Parcelable so it can travel
 * in Intents or Bundles. writeToParcel and the protected Parcel constructor must handle the twelve
 * fields in the same order and with matching types. CREATOR calls that constructor when the
 * platform rebuilds the object.
 */
package com.calvolor.mart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    private String userId;
    private String userImg;
    private String nickName;
    /**
     * Stored as an int code; getSex returns a label instead of this number.
     */
    private int sex;//性别  1男  2女
    private String birthday;
    private String token;
    private String phone;


    private long userCode;//个人码

    private String address;
    private String city;
    private String maritalStatus;//婚姻状态
    private String education;//学历


    public String getEducation() {
        return education;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public UserInfoBean() {
        super();
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserImg() {
        return userImg;
    }

    public long getUserCode() {
        return userCode;
    }

    public String getNickName() {
        return nickName;
    }


    /**
     * 1 gives "男" and 2 gives "女". Any other value, including the default 0, gives "未知".
     */
    public String getSex() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "未知";
    }


    public String getBirthday() {
        return birthday;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userImg);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.token);
        dest.writeString(this.phone);
        // Written with writeLong to match the readLong in the constructor; mixing int and long
        // here would misalign every field after it.
        dest.writeLong(this.userCode);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.education);
    }

    protected UserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.userImg = in.readString();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.token = in.readString();
        this.phone = in.readString();
        this.userCode = in.readLong();
        this.address = in.readString();
        this.city = in.readString();
        this.maritalStatus = in.readString();
        this.education = in.readString();
    }

    /**
     * The platform needs this to rebuild instances; newArray only allocates an empty array for
     * typed array reads.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
