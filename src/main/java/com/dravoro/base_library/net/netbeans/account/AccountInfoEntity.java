/*
 * Parcelable account profile in which every field is a string that defaults to empty.
 * writeToParcel and the Parcel constructor move all seventeen fields in the same fixed order, so
 * the object can be passed between Android components such as through intents or bundles.
 */
package com.dravoro.base_library.net.netbeans.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */

@Deprecated
public class AccountInfoEntity implements Parcelable {

    //avatar_url	    string	用户头像
    //currency	        string	当前币种
    //languge	        string	当前语言
    //message	        string	错误信息
    //toke	            string	token
    //username	        string	用户昵称
    //pushtoken         string, 推送Token
    public String avatar_url = "";
    public String currency = "";
    public String languge = "";
    public String message = "";
    public String token = "";
    public String username = "";
    public String pushtoken = "";
    @Deprecated
    public String userId = "";
    public String globalId = "";
    // 平台代金券
    public String credits = "";
    // 积分
    public String valid_coupons = "";
    public String email = "";
    public String mobile = "";
    public String create_time = "";
    // 用户组
    public String user_group = "";
    public String instragram_access_token = "";
    public String instragram_oauth_code = "";

    public AccountInfoEntity() {
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later value into the wrong field. A
     * null written out reads back as null, replacing the empty default.
     */
    public AccountInfoEntity(Parcel in) {
        avatar_url = in.readString();
        currency = in.readString();
        languge = in.readString();
        message = in.readString();
        token = in.readString();
        username = in.readString();
        pushtoken = in.readString();
        userId = in.readString();
        globalId = in.readString();
        credits = in.readString();
        valid_coupons = in.readString();
        email = in.readString();
        mobile = in.readString();
        create_time = in.readString();
        user_group = in.readString();
        instragram_access_token = in.readString();
        instragram_oauth_code = in.readString();
    }

    /**
     * Static CREATOR that the Parcel machinery needs to rebuild single instances and arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<AccountInfoEntity> CREATOR = new Creator<AccountInfoEntity>() {
        @Override
        public AccountInfoEntity createFromParcel(Parcel in) {
            return new AccountInfoEntity(in);
        }

        @Override
        public AccountInfoEntity[] newArray(int size) {
            return new AccountInfoEntity[size];
        }
    };

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; each field is written as a string, nulls included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar_url);
        dest.writeString(this.currency);
        dest.writeString(this.languge);
        dest.writeString(this.message);
        dest.writeString(this.token);
        dest.writeString(this.username);
        dest.writeString(this.pushtoken);
        dest.writeString(this.userId);
        dest.writeString(this.globalId);
        dest.writeString(this.credits);
        dest.writeString(this.valid_coupons);
        dest.writeString(this.email);
        dest.writeString(this.mobile);
        dest.writeString(this.create_time);
        dest.writeString(this.user_group);
        dest.writeString(this.instragram_access_token);
        dest.writeString(this.instragram_oauth_code);
    }


}
