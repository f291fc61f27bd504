/*
 * Models the train-search response: result carries two train lists, sort and filter terms with
 * their options, purchase and refund rule text, the searched city names and flags. Field names
 * follow the snake_case keys shown in the sample comments. Sort terms, filter terms, options and
 * seats implement Parcelable so they can travel in an Intent or Bundle. In each of these,
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or values
 * land in the wrong fields. TrainItemInfo adds the listed train fields to the card bean it
 * extends.
 */
package com.ralvonex.modules.china_rail.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.paybean.RailChinaCardBean;

import java.util.ArrayList;
import java.util.List;

public class ChinaRailInfoListBean extends BaseResponseBean {

    public ResultBean result;

    /**
     * match and other both hold TrainItemInfo entries of the same shape; sold_out and
     * search_by_traditional_train are plain flags from the response.
     */
    public static class ResultBean {
        public boolean sold_out;
        public SearchByCityBean search_by_city;
        public String purchase_rule;
        public String refund_rule;
        public boolean search_by_traditional_train;
        public List<SortTermBean> sort_term;
        public List<TrainItemInfo> match;
        public List<TrainItemInfo> other;
        public List<FilterTermBean> filter_term;

        /**
         * Each city holds a first_lang and a second_lang name; the sample shows identical values
         * in both.
         */
        public static class SearchByCityBean {
            /**
             * from_city : {"first_lang":"杭州","second_lang":"杭州"}
             * to_city : {"first_lang":"上海虹桥","second_lang":"上海虹桥"}
             */


            public FromCityBean from_city;
            public ToCityBean to_city;


            public static class FromCityBean {
                /**
                 * first_lang : 杭州
                 * second_lang : 杭州
                 */

                public String first_lang;
                public String second_lang;


            }


            public static class ToCityBean {
                /**
                 * first_lang : 上海虹桥
                 * second_lang : 上海虹桥
                 */

                public String first_lang;
                public String second_lang;


            }
        }

        /**
         * Parcels as filter_key, sort_name, then the option list; only a Parcel constructor is
         * declared.
         */
        public static class SortTermBean implements Parcelable {
            public String filter_key;
            public String sort_name;
            public List<OptionBean> option;

            protected SortTermBean(Parcel in) {
                filter_key = in.readString();
                sort_name = in.readString();
                // createTypedArrayList pairs with writeTypedList below: each option is rebuilt
                // through OptionBean.CREATOR, and a list written as null is read back as null.
                option = in.createTypedArrayList(OptionBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(filter_key);
                dest.writeString(sort_name);
                dest.writeTypedList(option);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SortTermBean> CREATOR = new Creator<SortTermBean>() {
                @Override
                public SortTermBean createFromParcel(Parcel in) {
                    return new SortTermBean(in);
                }

                @Override
                public SortTermBean[] newArray(int size) {
                    return new SortTermBean[size];
                }
            };

        }

        /**
         * Parcel order is filter_key, filter_name, select_type, option, which differs from the
         * field declaration order, so the constructor and writeToParcel must keep matching each
         * other. The public no-arg constructor allows building a term in code.
         */
        public static class FilterTermBean implements Parcelable {
            public String select_type;
            public String filter_key;
            public String filter_name;
            public List<OptionBean> option;

            public FilterTermBean() {

            }

            protected FilterTermBean(Parcel in) {
                filter_key = in.readString();
                filter_name = in.readString();
                select_type = in.readString();
                // readList fills this new list, so an option list written as null comes back empty
                // rather than null, unlike SortTermBean; the class loader lets the parceled
                // OptionBean entries be resolved.
                option = new ArrayList<>();
                in.readList(option, OptionBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(filter_key);
                dest.writeString(filter_name);
                dest.writeString(select_type);
                // writeList writes each option through writeValue, which pairs with the readList
                // call in the constructor rather than with createTypedArrayList.
                dest.writeList(option);
            }

            @Override
            public int describeContents() {
                return 0;
            }
            public static final Creator<FilterTermBean> CREATOR = new Creator<FilterTermBean>() {
                @Override
                public FilterTermBean createFromParcel(Parcel in) {
                    return new FilterTermBean(in);
                }

                @Override
                public FilterTermBean[] newArray(int size) {
                    return new FilterTermBean[size];
                }
            };


        }

        /**
         * One selectable choice inside a sort or filter term; per the sample, attr carries extra
         * parameters in query-string form.
         */
        public static class OptionBean implements Parcelable {
            /**
             * key : asc
             * select : false
             * value : 和出发日期同一天
             * attr : time_range_begin=00:00&time_range_end=23:59
             */

            public String key;
            public boolean select;
            public String value;
            public String attr;

            protected OptionBean(Parcel in) {
                key = in.readString();
                // select travels as one byte: 1 for true and 0 for false, and any non-zero byte
                // reads back as true.
                select = in.readByte() != 0;
                value = in.readString();
                attr = in.readString();
            }

            public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
                @Override
                public OptionBean createFromParcel(Parcel in) {
                    return new OptionBean(in);
                }

                @Override
                public OptionBean[] newArray(int size) {
                    return new OptionBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeByte((byte) (select ? 1 : 0));
                dest.writeString(value);
                dest.writeString(attr);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Inherits the card bean's train fields and adds the schedule, distance, booking flags,
         * currency and seat list of one search hit; it declares no Parcelable code of its own.
         */
        public static class TrainItemInfo extends RailChinaCardBean.TrainInfoBean {

            /**
             * train_start_date : 2018-02-25 06:00
             * start_station_name : 杭州
             * end_station_name : 上海
             * distance : 202
             * access_byidcard : 0
             * can_buy_now : Y
             * note : 当日优惠
             * currency : CNY
             * seat : [{"code":"O","name":"二等座","num":"有","price":"81.0","child_price":"40.5","credit":"0","child_credit":"0"}]
             */

            public String train_start_date;
            public String start_station_name;
            public String end_station_name;
            /**
             * distance is an int, unlike the string-typed flags around it; the sample shows 202.
             */
            public int distance;
            public String access_byidcard;
            public String can_buy_now;
            public String note;
            public String currency;
            public List<SeatBean> seat;
        }

        /**
         * Prices, credits and availability are strings, as in the sample; seat_row_num is the only
         * int and is parceled last.
         */
        public static class SeatBean implements Parcelable {
            /**
             * code : O
             * name : 二等座
             * num : 有
             * price : 81.0
             * child_price : 40.5
             * credit : 0
             * child_credit : 0
             */

            public String code;
            public String name;
            public String num;
            public String price;
            public String child_price;
            public String credit;
            public String child_credit;
            /**
             * Not in the sample payload; when nothing sets it, it stays at Java's default 0.
             */
            public int seat_row_num;

            public static final Creator<SeatBean> CREATOR = new Creator<SeatBean>() {
                @Override
                public SeatBean createFromParcel(Parcel in) {
                    return new SeatBean(in);
                }

                @Override
                public SeatBean[] newArray(int size) {
                    return new SeatBean[size];
                }
            };

            public SeatBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(code);
                parcel.writeString(name);
                parcel.writeString(num);
                parcel.writeString(price);
                parcel.writeString(child_price);
                parcel.writeString(credit);
                parcel.writeString(child_credit);
                parcel.writeInt(seat_row_num);
            }

            /**
             * Reads the seven strings and then the int in exactly the order writeToParcel writes
             * them.
             */
            protected SeatBean(Parcel parcel) {
                code = parcel.readString();
                name = parcel.readString();
                num = parcel.readString();
                price = parcel.readString();
                child_price = parcel.readString();
                credit = parcel.readString();
                child_credit = parcel.readString();
                seat_row_num = parcel.readInt();
            }
        }
    }


}
