/*
 * Carries a response whose result is a list of passenger entries, and lets it pass between Android
 * components as a Parcelable. Each PassengerBean writes its fields one by one, and its Parcel
 * constructor reads them back in the same order; any change to one side needs the same change at
 * the same position on the other. The outer bean writes only the result list with writeList. It
 * reads the list back into a new ArrayList, using PassengerBean's class loader so each element is
 * rebuilt through PassengerBean.CREATOR.
 */
package com.ralvonex.modules.china_rail.book.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class PassengerContactsBean extends BaseResponseBean implements Parcelable {

    public List<PassengerBean> result;

    public static class PassengerBean implements Parcelable {
        public String birthday;
        public String contact_id;
        public String id_number;
        public int is_save_passenger;
        public int id_type;
        public String name;
        public String first_name;
        public String last_name;
        public String price;
        public String seat_code;
        public String seat_name;
        public String ticket_type;
        public String ticket_type_name;
        public String id_card_validity_time;
        public String adult_info_miss;
        public String child_info_miss;
        public String country_code;
        public String mobile;
        public String email;

        public PassengerBean() {

        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.birthday);
            dest.writeString(this.contact_id);
            dest.writeString(this.id_number);
            dest.writeInt(this.is_save_passenger);
            dest.writeInt(this.id_type);
            dest.writeString(this.name);
            dest.writeString(this.first_name);
            dest.writeString(this.last_name);
            dest.writeString(this.price);
            dest.writeString(this.seat_code);
            dest.writeString(this.seat_name);
            dest.writeString(this.ticket_type);
            dest.writeString(this.ticket_type_name);
            dest.writeString(this.id_card_validity_time);
            dest.writeString(this.adult_info_miss);
            dest.writeString(this.child_info_miss);
            dest.writeString(this.country_code);
            dest.writeString(this.mobile);
            dest.writeString(this.email);
        }

        /**
         * Reached through CREATOR; the reads mirror writeToParcel exactly, and a shift of one
         * position would put each value into the wrong field.
         */
        protected PassengerBean(Parcel in) {
            this.birthday = in.readString();
            this.contact_id = in.readString();
            this.id_number = in.readString();
            this.is_save_passenger = in.readInt();
            this.id_type = in.readInt();
            this.name = in.readString();
            this.first_name = in.readString();
            this.last_name = in.readString();
            this.price = in.readString();
            this.seat_code = in.readString();
            this.seat_name = in.readString();
            this.ticket_type = in.readString();
            this.ticket_type_name = in.readString();
            this.id_card_validity_time = in.readString();
            this.adult_info_miss = in.readString();
            this.child_info_miss = in.readString();
            this.country_code = in.readString();
            this.mobile = in.readString();
            this.email = in.readString();
        }

        /**
         * Android finds this public static field by its CREATOR name when unparcelling.
         */
        public static final Creator<PassengerBean> CREATOR = new Creator<PassengerBean>() {
            @Override
            public PassengerBean createFromParcel(Parcel source) {
                return new PassengerBean(source);
            }

            @Override
            public PassengerBean[] newArray(int size) {
                return new PassengerBean[size];
            }
        };
    }

    public PassengerContactsBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element as a Parcelable along with its class name, so the element
        // type can be found again on read.
        dest.writeList(this.result);
    }

    protected PassengerContactsBean(Parcel in) {
        // A new list is always allocated here, so a null result that was written comes back as an
        // empty list, not as null.
        this.result = new ArrayList<PassengerBean>();
        // The class loader lets readList find PassengerBean's class, and through it CREATOR, when
        // rebuilding each element.
        in.readList(this.result, PassengerBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PassengerContactsBean> CREATOR = new Parcelable.Creator<PassengerContactsBean>() {
        @Override
        public PassengerContactsBean createFromParcel(Parcel source) {
            return new PassengerContactsBean(source);
        }

        @Override
        public PassengerContactsBean[] newArray(int size) {
            return new PassengerContactsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
