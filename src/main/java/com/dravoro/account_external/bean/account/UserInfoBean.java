/*
 * Wraps a user-account response whose result field holds a UserInfo with profile, contact, coupon,
 * credit and unread-message fields. UserInfo can be handed between Android components as a
 * Parcelable: writeToParcel writes fields in one fixed order and the Parcel constructor reads them
 * back in that same order, so any field added, removed or moved must change in both places
 * together. clone gives a copy of UserInfo whose gift_card and title_list lists are deep copies
 * made with CommonUtil.deepCopy. GiftCard is a small Serializable currency-and-amount pair.
 */
package com.dravoro.account_external.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoBean extends BaseResponseBean {

    /**
     * Null unless something assigns it, so readers must check it before use.
     */
    public UserInfo result;

    /**
     * Plain public fields with no getters, so any holder can change them directly.
     */
    public static class UserInfo implements Cloneable, Parcelable {

        public UserInfo() {}

        /**
         * These empty-string defaults hold only for the no-argument constructor; the Parcel
         * constructor replaces each with whatever was written, null included.
         */
        public String avatar = "";
        public String country_code = "";
        public String confirmed_residence = "";
        public String assumed_residence = "";
        public String credits = "";
        public String email = "";
        public String family_name = "";
        public String first_name = "";
        public String title = "";
        public boolean has_order;
        @Nullable
        public List<GiftCard> gift_card;
        public boolean has_unread;
        public String invite_user_id = "";
        public int latest_id;
        public String mobile = "";
        public int mobile_status;
        @Nullable
        public String prefer_site;
        public int push_unread_num;
        public int user_group;
        public String valid_coupons = "";
        public String user_name = "";
        public String create_time = "";
        public boolean sms_open;
        public String user_id = "";
        /**
         * Unlike the fields above, these have no default, so they start as null.
         */
        public String latest_unreview_booking_ref_no;
        public String local_first_name;
        public String local_last_name;
        public String guolv_coupon_count;
        /**
         * Starts at -1, not 0, when built without a parcel; the Parcel constructor overwrites it
         * with the written int.
         */
        public int tw_adult_coupon_count = -1;
        public String membership_level;
        public String birthday;
        public String user_residence;
        public String full_name;
        public String local_full_name;
        public List<String> title_list;
        public String credit_value;

        @Nullable
        public boolean degrade_credit_coupon;

        @Nullable
        public String credit_currency;

        @Nullable
        public String credit_currency_value;

        public boolean display_event_voucher_entry;

        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

            @Override
            public UserInfo createFromParcel(Parcel source) {
                // An empty parcel yields null instead of a UserInfo, so callers of
                // createFromParcel must handle a null result.
                if (source.dataSize() > 0) {
                    return new UserInfo(source);
                }

                return null;

            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }

        };

        /**
         * Builds a one-line debug string; booleans and ints such as degrade_credit_coupon and
         * tw_adult_coupon_count are printed inside quotes like strings.
         */
        @Override
        public String toString() {
            return "UserInfo{" + "avatar='" + avatar + '\'' + ", country_code='" + country_code + '\'' + ", credits='" + credits + '\''
                    + ", degrade_credit_coupon='" + degrade_credit_coupon + '\'' + ", email='" + email + '\'' + ", family_name='" + family_name
                    + '\'' + ", first_name='" + first_name + '\'' + ", title='" + title + '\'' + ", has_order=" + has_order + ", gift_card="
                    + gift_card + ", has_unread=" + has_unread + ", invite_user_id='" + invite_user_id + '\'' + ", latest_id=" + latest_id
                    + ", mobile='" + mobile + '\'' + ", mobile_status=" + mobile_status + ", prefer_site='" + prefer_site + '\''
                    + ", push_unread_num=" + push_unread_num + ", user_group=" + user_group + ", valid_coupons='" + valid_coupons + '\''
                    + ", user_name='" + user_name + '\'' + ", create_time='" + create_time + '\'' + ", sms_open=" + sms_open + ", user_id='" + user_id
                    + '\'' + ", latest_unreview_booking_ref_no='" + latest_unreview_booking_ref_no + '\'' + ", local_first_name='" + local_first_name
                    + '\'' + ", local_last_name='" + local_last_name + '\'' + ", guolv_coupon_count='" + guolv_coupon_count + '\''
                    + ", tw_adult_coupon_count='" + tw_adult_coupon_count + '\'' + ", membershipLevel='" + membership_level + '\'' + ", birthday='"
                    + birthday + '\'' + ", assumedResidence='" + assumed_residence + '\'' + ", confirmedResidence='" + confirmed_residence + '\''
                    + ", user_residence='" + user_residence + '\'' + ", full_name='" + full_name + '\'' + ", local_full_name='" + local_full_name + '\''
                    + ", title_list='" + title_list + '\'' + ", display_event_voucher_entry='" + display_event_voucher_entry + '\'' + '}';
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each boolean is written as a single byte, 1 for true and 0 for false, and read back as
         * "byte != 0".
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeString(this.country_code);
            dest.writeString(this.confirmed_residence);
            dest.writeString(this.assumed_residence);
            dest.writeString(this.credits);
            // Written right after credits; the read at the same position in the Parcel constructor
            // must stay in step or every later field shifts.
            dest.writeByte((byte) (this.degrade_credit_coupon ? 1 : 0));
            dest.writeString(this.email);
            dest.writeString(this.family_name);
            dest.writeString(this.first_name);
            dest.writeString(this.title);
            dest.writeByte((byte) (this.has_order ? 1 : 0));
            dest.writeByte((byte) (this.has_unread ? 1 : 0));
            dest.writeString(this.invite_user_id);
            dest.writeInt(this.latest_id);
            dest.writeString(this.mobile);
            dest.writeInt(this.mobile_status);
            dest.writeString(this.prefer_site);
            dest.writeInt(this.push_unread_num);
            dest.writeInt(this.user_group);
            dest.writeString(this.valid_coupons);
            dest.writeString(this.user_name);
            dest.writeString(this.create_time);
            dest.writeByte((byte) (this.sms_open ? 1 : 0));
            dest.writeString(this.user_id);
            dest.writeString(this.latest_unreview_booking_ref_no);
            dest.writeString(this.local_first_name);
            dest.writeString(this.local_last_name);
            dest.writeString(this.guolv_coupon_count);
            dest.writeInt(this.tw_adult_coupon_count);
            dest.writeString(this.membership_level);
            dest.writeString(this.birthday);
            dest.writeString(this.user_residence);
            dest.writeString(this.full_name);
            dest.writeString(this.local_full_name);
            // Paired with createStringArrayList on read; a null list comes back as null.
            dest.writeStringList(this.title_list);
            dest.writeString(this.credit_value);
            dest.writeByte((byte) (this.display_event_voucher_entry ? 1 : 0));
            dest.writeString(this.credit_currency);
            dest.writeString(this.credit_currency_value);
        }

        /**
         * super.clone copies every field reference; strings are immutable so sharing them is
         * harmless, but the two lists are replaced so that editing the clone's lists leaves the
         * original's untouched.
         */
        @Override
        public UserInfo clone() {
            UserInfo clone = null;
            try {
                clone = (UserInfo) super.clone();
                if (this.gift_card != null) {
                    // The cast requires gift_card to be an ArrayList at runtime; any other List
                    // type throws ClassCastException here.
                    clone.gift_card = (List<GiftCard>) CommonUtil.deepCopy((ArrayList) this.gift_card);
                }

                if (this.title_list != null) {
                    clone.title_list = (List<String>) CommonUtil.deepCopy((ArrayList) this.title_list);
                }
            } catch (CloneNotSupportedException e) {
                // Only printed, not rethrown, so on this path the method returns null.
                e.printStackTrace();
            }

            return clone;
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them, with matching types:
         * readString for writeString, readInt for writeInt, readByte for writeByte.
         */
        public UserInfo(Parcel in) {
            this.avatar = in.readString();
            this.country_code = in.readString();
            this.confirmed_residence = in.readString();
            this.assumed_residence = in.readString();
            this.credits = in.readString();
            this.degrade_credit_coupon = in.readByte() != 0;
            this.email = in.readString();
            this.family_name = in.readString();
            this.first_name = in.readString();
            this.title = in.readString();
            this.has_order = in.readByte() != 0;
            this.has_unread = in.readByte() != 0;
            this.invite_user_id = in.readString();
            this.latest_id = in.readInt();
            this.mobile = in.readString();
            this.mobile_status = in.readInt();
            this.prefer_site = in.readString();
            this.push_unread_num = in.readInt();
            this.user_group = in.readInt();
            this.valid_coupons = in.readString();
            this.user_name = in.readString();
            this.create_time = in.readString();
            this.sms_open = in.readByte() != 0;
            this.user_id = in.readString();
            this.latest_unreview_booking_ref_no = in.readString();
            this.local_first_name = in.readString();
            this.local_last_name = in.readString();
            this.guolv_coupon_count = in.readString();
            this.tw_adult_coupon_count = in.readInt();
            this.membership_level = in.readString();
            this.birthday = in.readString();
            this.user_residence = in.readString();
            this.full_name = in.readString();
            this.local_full_name = in.readString();
            this.title_list = in.createStringArrayList();
            this.credit_value = in.readString();
            this.display_event_voucher_entry = in.readByte() != 0;
            this.credit_currency = in.readString();
            this.credit_currency_value = in.readString();
        }
    }

    /**
     * Both fields are strings, so the shallow copy from super.clone already gives an independent
     * copy.
     */
    public static class GiftCard implements Serializable, Cloneable {
        public String currency;
        public String total_money;

        @NonNull
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
