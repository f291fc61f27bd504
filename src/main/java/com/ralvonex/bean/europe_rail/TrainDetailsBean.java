/*
 * Describes one train leg, with stations, times, fare, class, rules and services, and carries it
 * between Android components as a Parcelable. Three helpers split the departure or arrival string
 * on a space to get its date or time part, and return an empty string on any failure.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.ralvonex.bean.europe_rail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base.business.util.CommonUtil;

import java.util.List;

/**
 * Description: 具体列车信息实体类
 */
public class TrainDetailsBean implements Parcelable {

    public String accommodation_code;
    public String arrival_date_time;
    public String departure_date_time;
    public String to_city_name;
    public String to_station_name;

    public int duration_mins;
    public String fare_name;
    public String flexibility;
    public String flexibility_text;
    public int nstops;
    public String from_city_name;
    public String from_station_name;

    public boolean unit_has_change;
    public boolean reservation_only;
    public String seat_class;
    public List<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean> regression_rules;

    public String family_id;
    public String family_name;
    public String train_logo;
    public String train_name;
    public String train_number;

    public String         sales_rule;
    public List<String>   service;

    /**
     * 获取 departure_date_time 属性中的日期
     * @param context
     * @return
     */
    public String getFormatDateFromDepartureDateTime(Context context) {

        String date = "";

        try {

            // Takes the text before the first space and hands it to CommonUtil.formatTimeYMD. A
            // null departure_date_time throws NullPointerException, which the catch turns into an
            // empty result.
            date = CommonUtil.formatTimeYMD(departure_date_time.trim().split(" ")[0], context);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 获取 departure_date_time 属性中的时间
     * @return
     */
    public String getTimeFromDepartureDateTime() {
        String result = "";

        try {
            // Index 1 is the text after the first space, so "X 08:30" gives "08:30". With no space
            // the index is out of range and "" is returned, and with two spaces in a row index 1
            // is the empty string between them.
            result = departure_date_time.trim().split(" ")[1];
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取 arrival_date_time 属性中的时间
     * @return
     */
    public String getTimeFromArrivalDateTime() {
        String result = "";

        try {
            // Works like the departure time helper, with the same empty results for a null value,
            // a missing space or a double space.
            result = arrival_date_time.trim().split(" ")[1];
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order does not follow field declaration order, since sales_rule comes before
        // train_logo. Any new field must go at the same position in both this method and the
        // Parcel constructor.
        dest.writeString(this.accommodation_code);
        dest.writeString(this.arrival_date_time);
        dest.writeString(this.departure_date_time);
        dest.writeString(this.to_city_name);
        dest.writeString(this.to_station_name);
        dest.writeInt(this.duration_mins);
        dest.writeString(this.fare_name);
        dest.writeString(this.flexibility);
        dest.writeString(this.flexibility_text);
        dest.writeInt(this.nstops);
        dest.writeString(this.from_city_name);
        dest.writeString(this.from_station_name);
        dest.writeString(this.sales_rule);
        dest.writeString(this.train_logo);
        dest.writeString(this.train_name);
        dest.writeString(this.train_number);
        dest.writeString(this.family_id);
        dest.writeString(this.family_name);
        dest.writeByte(this.unit_has_change?(byte) 1:(byte) 0);
        dest.writeByte(this.reservation_only?(byte) 1:(byte) 0);
        dest.writeString(this.seat_class);
        // A null list is written as a length of -1 and read back as null by createTypedArrayList,
        // so null survives the round trip; elements use RegressionRulesBean's own Parcelable code.
        dest.writeTypedList(this.regression_rules);
        dest.writeStringList(this.service);
    }

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public TrainDetailsBean() {
    }

    protected TrainDetailsBean(Parcel in) {
        this.accommodation_code = in.readString();
        this.arrival_date_time = in.readString();
        this.departure_date_time = in.readString();
        this.to_city_name = in.readString();
        this.to_station_name = in.readString();
        this.duration_mins = in.readInt();
        this.fare_name = in.readString();
        this.flexibility = in.readString();
        this.flexibility_text = in.readString();
        this.nstops = in.readInt();
        this.from_city_name = in.readString();
        this.from_station_name = in.readString();
        this.sales_rule = in.readString();
        this.train_logo = in.readString();
        this.train_name = in.readString();
        this.train_number = in.readString();
        this.family_id = in.readString();
        this.family_name = in.readString();
        this.unit_has_change = in.readByte() != 0;
        this.reservation_only = in.readByte() != 0;
        this.seat_class = in.readString();
        this.regression_rules = in.createTypedArrayList(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean.CREATOR);
        this.service = in.createStringArrayList();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel and to make
     * typed arrays.
     */
    public static final Parcelable.Creator<TrainDetailsBean> CREATOR = new Parcelable.Creator<TrainDetailsBean>() {
        @Override public TrainDetailsBean createFromParcel(Parcel source) {return new TrainDetailsBean(source);}
        @Override public TrainDetailsBean[] newArray(int size) {return new TrainDetailsBean[size];}
    };
}
