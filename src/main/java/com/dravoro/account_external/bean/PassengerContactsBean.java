/*
 * Holds a list of passenger contacts from the server and makes both the list and each passenger
 * Parcelable. The outer bean parcels only the list, through writeList and readList, while each
 * PassengerBean writes its fields one by one in a fixed order that its Parcel constructor reads
 * back in that same order.
 */
package com.dravoro.account_external.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class PassengerContactsBean extends BaseResponseBean implements Parcelable {
    /**
     * 联系人数据列表
     */
    public List<PassengerBean> result;

    /**
     * Used by Android to rebuild the bean and to size arrays when it is unparceled.
     */
    public static final Creator<PassengerContactsBean> CREATOR = new Creator<PassengerContactsBean>() {
        @Override
        public PassengerContactsBean createFromParcel(Parcel in) {
            return new PassengerContactsBean(in);
        }

        @Override
        public PassengerContactsBean[] newArray(int size) {
            return new PassengerContactsBean[size];
        }
    };

    public PassengerContactsBean() {
    }

    public PassengerContactsBean(Parcel in) {
        // A fresh list is created first because readList appends into the list it is given; result
        // is therefore non-null after unparceling, even when the list came in empty.
        result = new ArrayList<>();
        in.readList(result, PassengerBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element as a generic value, so PassengerBean's class loader is
        // needed on the read side to restore them.
        dest.writeList(result);
    }

    /**
     * 具体用户信息
     */
    public static class PassengerBean implements Parcelable {
        public String birthday;//": "1993-01-01",
        /**
         * Held as a String although the sample value shown is a number.
         */
        public String contact_id;//": 362756,
        public String id_number;//": "xxxxx",
        public int is_save_passenger;//": 1,
        public int id_type;// ": 1,
        public String name;//": "张三",
        public String first_name;//": "Zhang",
        public String last_name;//": "San",
        public String price;//": "",
        public String ticket_type;//": "",
        public String seat_code;//": "",
        public String seat_name;//": "",

        public String ticket_type_name;//": "",
        public String id_card_validity_time;//": "",
        public String adult_info_miss;//": "",
        public String child_info_miss;//": "",
        public String country_code;//": "",
        public String mobile;//": "",
        public String email;//": "",

        /**
         * Must read fields in exactly the order writeToParcel writes them; seat_code and seat_name
         * come before ticket_type here, unlike the field declarations.
         */
        public PassengerBean(Parcel in) {
            birthday = in.readString();
            contact_id = in.readString();
            id_number = in.readString();
            is_save_passenger = in.readInt();
            id_type = in.readInt();
            name = in.readString();
            first_name = in.readString();
            last_name = in.readString();
            price = in.readString();
            seat_code = in.readString();
            seat_name = in.readString();
            ticket_type = in.readString();
            ticket_type_name = in.readString();
            id_card_validity_time = in.readString();
            adult_info_miss = in.readString();
            child_info_miss = in.readString();
            country_code = in.readString();
            mobile = in.readString();
            email = in.readString();
        }

        public PassengerBean() {
        }

        /**
         * Lets readList here and readParcelable in AddPassengerBean recreate passengers from a
         * parcel.
         */
        public static final Creator<PassengerBean> CREATOR = new Creator<PassengerBean>() {
            @Override
            public PassengerBean createFromParcel(Parcel in) {
                return new PassengerBean(in);
            }

            @Override
            public PassengerBean[] newArray(int size) {
                return new PassengerBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added to the bean has to be written here and read in the Parcel
            // constructor at the same position, or every later field is read shifted.
            dest.writeString(birthday);
            dest.writeString(contact_id);
            dest.writeString(id_number);
            dest.writeInt(is_save_passenger);
            dest.writeInt(id_type);
            dest.writeString(name);
            dest.writeString(first_name);
            dest.writeString(last_name);
            dest.writeString(price);
            dest.writeString(seat_code);
            dest.writeString(seat_name);
            dest.writeString(ticket_type);
            dest.writeString(ticket_type_name);
            dest.writeString(id_card_validity_time);
            dest.writeString(adult_info_miss);
            dest.writeString(child_info_miss);
            dest.writeString(country_code);
            dest.writeString(mobile);
            dest.writeString(email);
        }
    }
}
