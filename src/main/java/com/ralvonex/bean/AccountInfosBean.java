/*
 * Holds one user's account profile: location, email, names, mobile number, title, avatar URL, an
 * SMS flag, mobile verification status and login channel. It can be passed between Android
 * components either by Java serialization or as a Parcel. For the Parcel path, CREATOR hands the
 * incoming Parcel to the protected constructor, which reads the fields back in the order
 * writeToParcel wrote them.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AccountInfosBean implements Serializable, Parcelable {
    public String city;
    public String country;
    public String travellerEmail;
    public String familyName;
    public String firstName;
    public String mobile;
    public String title;
    public String avatar_url;
    public boolean smsOpen;
    public String mobileVerifyStatus;
    public String login_channel;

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

    public AccountInfosBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in only one of the two methods shifts every later value; for example, a string would
     * be read from the byte holding smsOpen.
     */
    protected AccountInfosBean(Parcel in) {
        this.city = in.readString();
        this.country = in.readString();
        this.travellerEmail = in.readString();
        this.familyName = in.readString();
        this.firstName = in.readString();
        this.mobile = in.readString();
        this.title = in.readString();
        this.avatar_url = in.readString();
        // The flag travels as a single byte, so any nonzero byte reads back as true, matching the
        // 1 or 0 written in writeToParcel.
        this.smsOpen = in.readByte()!=0;
        this.mobileVerifyStatus = in.readString();
        this.login_channel = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special handling.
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
        // smsOpen is written as one byte, 1 for true and 0 for false, for the Parcel constructor
        // to turn back into a boolean.
        dest.writeByte((byte) (this.smsOpen?1:0));
        dest.writeString(this.mobileVerifyStatus);
        dest.writeString(this.login_channel);
    }

    /**
     * The framework calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor; newArray only allocates an array whose slots are all null.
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
}
