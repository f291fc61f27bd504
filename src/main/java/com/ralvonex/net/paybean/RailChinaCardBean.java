/*
 * Carries the China-rail booking data of a cart entry between Android components as a Parcelable.
 * The outer bean writes only age_rule_url, shopping_cart_guid and the nested TrainInfoBean, in
 * that order, and reads them back in the same order; the four int timing fields are not written.
 * TrainInfoBean writes its station, date, time, seat and type strings, the sold_out flag, the
 * passenger list and the chosen seat codes, and leaves out user_pay_currency and extra_info. Each
 * class has a CREATOR that calls its Parcel constructor.
 */
package com.ralvonex.net.paybean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.account_external.bean.PassengerContactsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票需要保存的基础信息
 */

public class RailChinaCardBean implements Parcelable {

    public int system_open_time_leave; //系统默认下单提前时间
    public int system_close_time_leave; //系统默认开售关闭时间
    public int book_time_leave;   //实际下单提前时间
    public int is_night_order; //1 代表夜班车

    public String age_rule_url;
    public String shopping_cart_guid;
    public TrainInfoBean train_info;


    public static class TrainInfoBean implements Parcelable {
        public String arrive_days;
        public String seat_name;
        public String from_station_code;
        public String from_station_name;
        public String to_station_code;
        public String to_station_name;
        public String train_date;
        public String train_no;
        public String arrive_time;
        public String run_time;
        public String run_time_minute;
        public boolean sold_out;
        public String start_time;
        public String train_code;
        public String train_type;
        /**
         * Written with writeTypedList and rebuilt through
         * PassengerContactsBean.PassengerBean.CREATOR, so the element type must stay Parcelable.
         */
        public List<PassengerContactsBean.PassengerBean> passenagers;
        public String seat_code;
        //支持多选座位
        public ArrayList<String> choose_seat_code = new ArrayList<>();

        public String user_pay_currency; //用户支付货币，费率转换使用
        /**
         * Has the same type as the enclosing class, so it can hold a further TrainInfoBean; it is
         * not included in the Parcel.
         */
        public TrainInfoBean extra_info; //需要显示的价格信息

        public TrainInfoBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor field for field: stations, date,
            // train number, arrival, run time, sold_out as one byte, then start time, codes, seat,
            // passengers and seat choices.
            dest.writeString(this.from_station_code);
            dest.writeString(this.from_station_name);
            dest.writeString(this.to_station_code);
            dest.writeString(this.to_station_name);
            dest.writeString(this.train_date);
            dest.writeString(this.train_no);
            dest.writeString(this.arrive_days);
            dest.writeString(this.arrive_time);
            dest.writeString(this.run_time);
            dest.writeString(this.run_time_minute);
            dest.writeByte(this.sold_out ? (byte) 1 : (byte) 0);
            dest.writeString(this.start_time);
            dest.writeString(this.train_code);
            dest.writeString(this.train_type);
            dest.writeString(this.seat_code);
            dest.writeString(this.seat_name);
            // writeTypedList writes the size and then each passenger's own Parcel data; a null
            // list is written as -1 and comes back from createTypedArrayList as null.
            dest.writeTypedList(this.passenagers);
            // In the same way, a null choose_seat_code is read back as null rather than as an
            // empty list.
            dest.writeStringList(this.choose_seat_code);
        }

        public TrainInfoBean(Parcel in) {
            this.from_station_code = in.readString();
            this.from_station_name = in.readString();
            this.to_station_code = in.readString();
            this.to_station_name = in.readString();
            this.train_date = in.readString();
            this.train_no = in.readString();
            this.arrive_days = in.readString();
            this.arrive_time = in.readString();
            this.run_time = in.readString();
            this.run_time_minute = in.readString();
            this.sold_out = in.readByte() != 0;
            this.start_time = in.readString();
            this.train_code = in.readString();
            this.train_type = in.readString();
            this.seat_code = in.readString();
            this.seat_name = in.readString();
            this.passenagers = in.createTypedArrayList(PassengerContactsBean.PassengerBean.CREATOR);
            this.choose_seat_code = in.createStringArrayList();
        }

        public static final Creator<TrainInfoBean> CREATOR = new Creator<TrainInfoBean>() {
            @Override
            public TrainInfoBean createFromParcel(Parcel source) {
                return new TrainInfoBean(source);
            }

            @Override
            public TrainInfoBean[] newArray(int size) {
                return new TrainInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.age_rule_url);
        dest.writeString(this.shopping_cart_guid);
        // writeParcelable stores the class name before the contents so the reader can find
        // TrainInfoBean.CREATOR; a null train_info is written and read back as null.
        dest.writeParcelable(this.train_info, flags);
    }

    public RailChinaCardBean() {
    }

    public RailChinaCardBean(Parcel in) {
        this.age_rule_url = in.readString();
        this.shopping_cart_guid = in.readString();
        // The class loader of TrainInfoBean is passed so that the stored class name can be
        // resolved when the Parcel is read.
        this.train_info = in.readParcelable(TrainInfoBean.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<RailChinaCardBean> CREATOR = new Creator<RailChinaCardBean>() {
        @Override
        public RailChinaCardBean createFromParcel(Parcel source) {
            return new RailChinaCardBean(source);
        }

        @Override
        public RailChinaCardBean[] newArray(int size) {
            return new RailChinaCardBean[size];
        }
    };
}
