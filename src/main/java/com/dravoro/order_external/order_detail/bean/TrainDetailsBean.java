/*
 * Carries one train journey's details between Android components by flattening it into a Parcel
 * and rebuilding it. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested
 * RegressionRulesBean follows the same pattern so a list of rules can ride inside the parent
 * parcel as a typed list. A no-argument constructor is also kept, so the bean can be built empty
 * and filled field by field.
 */
package com.dravoro.order_external.order_detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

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
    public String sales_rule;
    public String train_logo;
    public String train_name;
    public String train_number;
    public String family_id;
    public String family_name;
    public boolean unit_has_change;
    public boolean reservation_only;
    public String seat_class;
    public List<RegressionRulesBean> regression_rules;
    public List<String> service;

    public TrainDetailsBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the parcel format: each write must match the read at the same
        // position in the Parcel constructor, or later fields get the wrong values. Any new field
        // has to be added to both methods in the same position.
        parcel.writeString(accommodation_code);
        parcel.writeString(arrival_date_time);
        parcel.writeString(departure_date_time);
        parcel.writeString(to_city_name);
        parcel.writeString(to_station_name);
        parcel.writeInt(duration_mins);
        parcel.writeString(fare_name);
        parcel.writeString(flexibility);
        parcel.writeString(flexibility_text);
        parcel.writeInt(nstops);
        parcel.writeString(from_city_name);
        parcel.writeString(from_station_name);
        parcel.writeString(sales_rule);
        parcel.writeString(train_logo);
        parcel.writeString(train_name);
        parcel.writeString(train_number);
        parcel.writeString(family_id);
        parcel.writeString(family_name);
        // Parcel has no plain boolean write used here, so each flag goes out as a byte (1 for
        // true, 0 for false). The constructor turns it back with != 0.
        parcel.writeByte((byte) (unit_has_change ? 1 : 0));
        parcel.writeByte((byte) (reservation_only ? 1 : 0));
        parcel.writeString(seat_class);
        // A null list is written as a -1 length marker, and createTypedArrayList then returns
        // null, so null survives the round trip instead of becoming an empty list.
        parcel.writeTypedList(regression_rules);
        parcel.writeStringList(service);
    }



    /**
     * Android uses this CREATOR to rebuild the bean, or an array of it, when the parcel is
     * unpacked, for example from an Intent extra.
     */
    public static final Creator<TrainDetailsBean> CREATOR = new Creator<TrainDetailsBean>() {
        @Override
        public TrainDetailsBean createFromParcel(Parcel in) {
            return new TrainDetailsBean(in);
        }

        @Override
        public TrainDetailsBean[] newArray(int size) {
            return new TrainDetailsBean[size];
        }
    };



    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * corrupts every field after the change.
     */
    public TrainDetailsBean(Parcel in) {
        accommodation_code = in.readString();
        arrival_date_time = in.readString();
        departure_date_time = in.readString();
        to_city_name = in.readString();
        to_station_name = in.readString();
        duration_mins = in.readInt();
        fare_name = in.readString();
        flexibility = in.readString();
        flexibility_text = in.readString();
        nstops = in.readInt();
        from_city_name = in.readString();
        from_station_name = in.readString();
        sales_rule = in.readString();
        train_logo = in.readString();
        train_name = in.readString();
        train_number = in.readString();
        family_id = in.readString();
        family_name = in.readString();
        unit_has_change = in.readByte() != 0;
        reservation_only = in.readByte() != 0;
        seat_class = in.readString();
        // Each element is rebuilt through RegressionRulesBean.CREATOR, which matches the
        // writeTypedList call on the write side.
        regression_rules = in.createTypedArrayList(RegressionRulesBean.CREATOR);
        service = in.createStringArrayList();
    }




    /**
     * Holds one fare's sale and after-sale rules; it is Parcelable itself so it can be stored in
     * the parent's typed list.
     */
    public static class RegressionRulesBean implements Parcelable {

        public String after_sale_rules;
        public String base_passenger_type;
        public String fare_name;
        public String sale_rules;
        public String passenger_number;

        public RegressionRulesBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(after_sale_rules);
            parcel.writeString(base_passenger_type);
            parcel.writeString(fare_name);
            parcel.writeString(sale_rules);
            parcel.writeString(passenger_number);
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them.
         */
        public RegressionRulesBean(Parcel in) {
            after_sale_rules = in.readString();
            base_passenger_type = in.readString();
            fare_name = in.readString();
            sale_rules = in.readString();
            passenger_number = in.readString();
        }

        public static final Creator<RegressionRulesBean> CREATOR = new Creator<RegressionRulesBean>() {
            @Override
            public RegressionRulesBean createFromParcel(Parcel in) {
                return new RegressionRulesBean(in);
            }

            @Override
            public RegressionRulesBean[] newArray(int size) {
                return new RegressionRulesBean[size];
            }
        };
    }

}
