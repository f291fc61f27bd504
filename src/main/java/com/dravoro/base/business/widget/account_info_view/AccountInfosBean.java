/*
 * Holds a user's account profile and can travel either as a Java Serializable or as an Android
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so adding or moving a field means changing both in the same place.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AccountInfosBean implements Serializable, Parcelable {
    public String city; // 城市
    public String country; // 国籍
    public String travellerEmail; //邮箱地址
    public String familyName; //姓
    /**
     * 名
     */
    public String firstName;
    public String mobile;//手机
    public String title;//称呼
    public String avatar_url;
    public boolean smsOpen;
    public String mobileVerifyStatus; // 手机号码验证状态
    public String login_channel; // update users login connection channel

    public String local_first_name;
    public String local_last_name;
    public String birthday;

    public AccountInfosBean() {
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<AccountInfosBean> CREATOR = new Parcelable.Creator<AccountInfosBean>() {
        @Override
        public AccountInfosBean createFromParcel(Parcel source) {
            return new AccountInfosBean(source);
        }

        @Override
        public AccountInfosBean[] newArray(int size) {
            return new AccountInfosBean[size];
        }
    };

    /**
     * Leaves birthday, local_first_name and local_last_name null, so callers set those fields
     * directly.
     */
    public AccountInfosBean(String city, String country, String travellerEmail, String familyName, String firstName, String mobile, String title, String avatar_url, boolean smsOpen, String mobileVerifyStatus, String login_channel) {
        this.city = city;
        this.country = country;
        this.travellerEmail = travellerEmail;
        this.familyName = familyName;
        this.firstName = firstName;
        this.mobile = mobile;
        this.title = title;
        this.avatar_url = avatar_url;
        this.smsOpen = smsOpen;
        this.mobileVerifyStatus = mobileVerifyStatus;
        this.login_channel = login_channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.travellerEmail);
        dest.writeString(this.familyName);
        dest.writeString(this.firstName);
        dest.writeString(this.mobile);
        dest.writeString(this.title);
        dest.writeString(this.avatar_url);
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.smsOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobileVerifyStatus);
        dest.writeString(this.login_channel);
        // These three come after login_channel, in this order. The reader below must follow the
        // same sequence, or every later field shifts.
        dest.writeString(this.birthday);
        dest.writeString(this.local_first_name);
        dest.writeString(this.local_last_name);
    }

    public AccountInfosBean(Parcel in) {
        this.city = in.readString();
        this.country = in.readString();
        this.travellerEmail = in.readString();
        this.familyName = in.readString();
        this.firstName = in.readString();
        this.mobile = in.readString();
        this.title = in.readString();
        this.avatar_url = in.readString();
        // Any nonzero byte reads back as true.
        this.smsOpen = in.readByte() != 0;
        this.mobileVerifyStatus = in.readString();
        this.login_channel = in.readString();
        this.birthday = in.readString();
        this.local_first_name = in.readString();
        this.local_last_name = in.readString();
    }
}
