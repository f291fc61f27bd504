/*
 * Holds a rail products response: a result with a round-trip flag, a low/high pair of time strings
 * and a forward itinerary that lists candidate solutions. isDataValid is the check for whether
 * that itinerary has any solutions to show. Only SolutionsBean is Parcelable. Its sixteen fields
 * are written and read in one fixed order, with the two price fields nested as Parcelables of the
 * ticket-details price type.
 */
package com.ralvonex.bean.europe_rail;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.CommonUtil;

import java.util.List;

public class EuropeRailProductsBean extends DravoroBaseBean {

    public ResultBean result;

    /**
     * Returns true only when the response, its result and the forward itinerary are all non-null
     * and CommonUtil.checkListEmpty does not report the solutions list as empty; a null argument
     * gives false rather than throwing.
     */
    public static boolean isDataValid(EuropeRailProductsBean data) {
        return data != null && data.result != null && data.result.forward_itinerary != null && !CommonUtil.checkListEmpty(data.result.forward_itinerary.solutions);
    }

    public static class ResultBean {
        public boolean is_round_trip;
        /**
         * low and high are plain strings; nothing here parses them.
         */
        public NextValidTimeBean next_valid_time;
        public ForwardItineraryBean forward_itinerary;

        public static class NextValidTimeBean {

            public String low;
            public String high;
        }

        public static class ForwardItineraryBean {

            public String from_city_code;
            public String to_city_code;
            public List<SolutionsBean> solutions;

            public static class SolutionsBean implements Parcelable{

                public String arrival_date_time;
                public String carrier_logo;
                public String carrier_name;
                public String train_number;
                public int change;
                public String departure_date_time;
                public EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean family_price;
                public String from_city_name;
                public String from_station_name;
                public EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean low_price;
                public String solution_id;
                public String to_city_name;
                public String to_station_name;
                public int trip_duration_minutes;
                public String family_id;
                public String family_name;

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Sixteen values go out in this order: twelve strings, two ints and two nested
                 * Parcelables. The Parcel constructor must read them back in exactly the same
                 * sequence, or every later field is shifted.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.arrival_date_time);
                    dest.writeString(this.carrier_logo);
                    dest.writeString(this.carrier_name);
                    dest.writeString(this.train_number);
                    dest.writeInt(this.change);
                    dest.writeString(this.departure_date_time);
                    // writeParcelable records the price's class along with its data, and a null
                    // price is written and read back as null.
                    dest.writeParcelable(this.family_price, flags);
                    dest.writeString(this.from_city_name);
                    dest.writeString(this.from_station_name);
                    dest.writeParcelable(this.low_price, flags);
                    dest.writeString(this.solution_id);
                    dest.writeString(this.to_city_name);
                    dest.writeString(this.to_station_name);
                    dest.writeInt(this.trip_duration_minutes);
                    dest.writeString(this.family_id);
                    dest.writeString(this.family_name);
                }

                /**
                 * The public no-arg constructor leaves every field at its default, null or 0.
                 */
                public SolutionsBean() {
                }

                protected SolutionsBean(Parcel in) {
                    this.arrival_date_time = in.readString();
                    this.carrier_logo = in.readString();
                    this.carrier_name = in.readString();
                    this.train_number = in.readString();
                    this.change = in.readInt();
                    this.departure_date_time = in.readString();
                    // The PriceBean class loader lets readParcelable find the nested price type;
                    // the same loader is used again for low_price.
                    this.family_price =
                            in.readParcelable(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean.class.getClassLoader());
                    this.from_city_name = in.readString();
                    this.from_station_name = in.readString();
                    this.low_price =
                            in.readParcelable(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean.class.getClassLoader());
                    this.solution_id = in.readString();
                    this.to_city_name = in.readString();
                    this.to_station_name = in.readString();
                    this.trip_duration_minutes = in.readInt();
                    this.family_id = in.readString();
                    this.family_name = in.readString();
                }

                /**
                 * CREATOR is the static field that the Parcelable mechanism looks up to rebuild
                 * SolutionsBean instances and arrays.
                 */
                public static final Creator<SolutionsBean> CREATOR = new Creator<SolutionsBean>() {
                    @Override
                    public SolutionsBean createFromParcel(Parcel source) {
                        return new SolutionsBean(source);
                    }

                    @Override
                    public SolutionsBean[] newArray(int size) {
                        return new SolutionsBean[size];
                    }
                };
            }
        }
    }
}
