/*
 * Models the route detail response: a route, its list of display segments and its seat classes,
 * each with fares sorted by price. Helper methods on ResultBean pick seat classes by list
 * position, read the cheapest fare of each and compare them. Fare helpers sum prices through
 * StringUtils.getTotalPrice. The fare, segment, body, passenger fare and price beans implement
 * Parcelable, so a chosen fare and its segments can be flattened into an Android Parcel and
 * rebuilt; in each of them writeToParcel must keep the same field order as the Parcel constructor.
 */
package com.ralvonex.modules.europe_rail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.utils.StringUtils;


import java.util.ArrayList;
import java.util.List;

public class EuropeRouteDetailResultBean extends BaseResponseBean {

    /**
     * Matched case-insensitively against a fare's flexibility in canUpdate.
     */
    public static final String FULLY_FLEXIBLE = "FULLY_FLEXIBLE";

    public ResultBean result;

    public static class ResultBean {

        public RouteBean route;
        /**
         * The route's display segments; getCardTypeSegmentCount iterates this list, so it must be
         * non-null whenever that method runs.
         */
        public ArrayList<SeatClassBean.FaresBean.SegmentBean> segment;
        /**
         * Read by position: the getters below treat element 0 as second class and element 1 as
         * first class.
         */
        public ArrayList<SeatClassBean> seat_class;

        /**
         * Counts entries whose view_type equals TYPE_CARD; the constant is the receiver of equals,
         * so a null view_type is simply not counted.
         */
        public int getCardTypeSegmentCount() {
            int count = 0;
            for (SeatClassBean.FaresBean.SegmentBean segmentBean : segment) {
                if (SeatClassBean.FaresBean.SegmentBean.TYPE_CARD.equals(segmentBean.view_type)) {
                    count++;
                }
            }
            return count;
        }

        @Nullable
        public SeatClassBean getFirstClassSeatFares() {
            // Needs at least two classes because index 1 is read; with a single class this returns
            // null, while getSecondClassSeatFares still returns element 0.
            if (seat_class != null && seat_class.size() >= 2) {
                return seat_class.get(1);
            }
            return null;
        }

        @Nullable
        public SeatClassBean getSecondClassSeatFares() {
            // Any non-empty list yields element 0.
            if (seat_class != null && seat_class.size() > 0) {
                return seat_class.get(0);
            }
            return null;
        }

        /**
         * Returns the amount of the given class's first fare, obtained via lowestFareBean. Falls
         * back to "0" when the class is null, has no fares, or its first fare has no price object.
         * A price object whose amount is null still returns null.
         */
        public String getSeatLowestPrice(SeatClassBean seatClassBean) {
            if (seatClassBean != null) {
                SeatClassBean.FaresBean faresBean = seatClassBean.lowestFareBean();
                if (faresBean != null && faresBean.price != null) {
                    return faresBean.price.amount;
                }
            }
            return "0";
        }

        public boolean isFirstClassSeatMoreCheap() {
            // True only when compareNumber returns exactly -1 for the pair (first-class amount,
            // second-class amount). A class with no priced fare enters the comparison as "0", so a
            // missing first class is compared as 0 against the second-class price.
            return com.dravoro.base_library.utils.StringUtils.compareNumber(getSeatLowestPrice(getFirstClassSeatFares()),
                    getSeatLowestPrice(getSecondClassSeatFares())) == -1;
        }

        public boolean isFirstClassSeatOnSale() {
            // Requires at least two classes, a non-null element 1, and a fares list that
            // CommonUtil.checkListEmpty does not report as empty; the && order means get(1) is
            // reached only after the size check.
            return !CommonUtil.checkListEmpty(seat_class) && seat_class.size() >= 2 && seat_class.get(1) != null
                    && !CommonUtil.checkListEmpty(seat_class.get(1).fares);
        }

        public boolean isSecondClassSeatOnSale() {
            // Same test for element 0; get(0) is reached only after checkListEmpty has passed the
            // list.
            return !CommonUtil.checkListEmpty(seat_class) && seat_class.get(0) != null
                    && !CommonUtil.checkListEmpty(seat_class.get(0).fares);
        }

        /**
         * Route id and segment count as sent in this response; it has the same two fields as
         * EuropeRoute but is not Parcelable.
         */
        public static class RouteBean {

            public String route_id;
            public int nsegment;
        }

        /**
         * One entry of ResultBean.seat_class; its fares list feeds the lowest-price and on-sale
         * checks.
         */
        public static class SeatClassBean {

            public String seat_class;
            public String display_name;
            public ArrayList<FaresBean> fares;

            //后端按价格从低到高排序，取第一个即可
            public FaresBean lowestFareBean() {
                // Returns null for a null or empty fares list, which getSeatLowestPrice turns into
                // "0".
                if (fares != null && fares.size() > 0) {
                    return fares.get(0);
                }
                return null;
            }

            /**
             * One bookable fare of a seat class, with its prices, fees and the segments it covers.
             * It is Parcelable so it can travel in a Parcel together with its nested price and
             * segment beans.
             */
            public static class FaresBean implements Parcelable {

                public String fare_id;
                public String flexibility;
                public String display_flexibility;
                /**
                 * price, booking_fee, total_price and original_booking_fee each hold an amount
                 * string and a currency.
                 */
                public BookingFeeBean price;
                public BookingFeeBean booking_fee;
                public BookingFeeBean total_price;
                public boolean reservation_only;
                public BookingFeeBean original_booking_fee;
                public String display_original_booking_fee;
                public String display_booking_fee;
                public String display_unit_change_info;
                public String display_price;
                public String display_total_price;
                public String display_service_info;
                public List<SegmentBean> segments;
                /**
                 * Summed with another fare's credits in addCredit.
                 */
                public int credits;
                /**
                 * Checked by showPostDialog.
                 */
                public List<String> printing_options;
                public boolean in_seven_days;

                /**
                 * 是否支持单独修改
                 */
                public boolean canUpdate() {
                    // equalsIgnoreCase returns false for a null flexibility, so a fare without one
                    // cannot be updated on its own.
                    return FULLY_FLEXIBLE.equalsIgnoreCase(flexibility);
                }

                /**
                 * @return 合计  票价
                 */
                public String getTotalFee() {
                    // Adds the ticket price and booking fee as two count-1 entries, each falling
                    // back to "0" when its price object is null. For example, price 89.00 and
                    // booking fee 5.00 give entries (1,"89.00") and (1,"5.00") for
                    // StringUtils.getTotalPrice. Amounts are passed as they are, without the comma
                    // stripping done in BookingFeeBean.add.
                    ArrayList<PriceCountEntity> list = new ArrayList<>();
                    PriceCountEntity priceCountEntity = new PriceCountEntity();
                    priceCountEntity.count = 1;
                    priceCountEntity.price = price == null ? "0" : price.amount;

                    PriceCountEntity priceCountEntity1 = new PriceCountEntity();
                    priceCountEntity1.count = 1;
                    priceCountEntity1.price = booking_fee != null ? booking_fee.amount : "0";
                    list.add(priceCountEntity);
                    list.add(priceCountEntity1);
                    return StringUtils.getTotalPrice(list);
                }

                public String getTicketPrice() {
                    // Same single-entry path as getTotalFee but without the booking fee, so the
                    // string comes from getTotalPrice rather than straight from price.amount.
                    ArrayList<PriceCountEntity> list = new ArrayList<>();
                    PriceCountEntity priceCountEntity = new PriceCountEntity();
                    priceCountEntity.count = 1;
                    priceCountEntity.price = price == null ? "0" : price.amount;

                    list.add(priceCountEntity);
                    return StringUtils.getTotalPrice(list);
                }

                public String addCredit(FaresBean data) {
                    // The two ints are added before the empty string turns the sum into text, so
                    // credits 3 and 2 give "5", not "32".
                    return data.credits + credits + "";
                }

                /**
                 * One entry of a segment list, told apart by view_type, with its content held in
                 * body.
                 */
                public static class SegmentBean implements Parcelable {
                    /**
                     * Known view_type values; only TYPE_CARD is counted by
                     * getCardTypeSegmentCount.
                     */
                    public static final String TYPE_TRANSIT = "raileurope_transit";
                    public static final String TYPE_CARD = "raileurope_segment_card";
                    public static final String TYPE_ROUTE_DAYS = "raileurope_route_days";

                    public BodyBean body;
                    public String view_id;
                    public String view_type;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The body is written as a Parcelable ahead of the two strings, and the
                        // Parcel constructor reads it back first using BodyBean's class loader.
                        dest.writeParcelable(this.body, flags);
                        dest.writeString(this.view_id);
                        dest.writeString(this.view_type);
                    }

                    public SegmentBean() {
                    }

                    protected SegmentBean(Parcel in) {
                        this.body = in.readParcelable(BodyBean.class.getClassLoader());
                        this.view_id = in.readString();
                        this.view_type = in.readString();
                    }

                    public static final Creator<SegmentBean> CREATOR = new Creator<SegmentBean>() {
                        @Override
                        public SegmentBean createFromParcel(Parcel source) {
                            return new SegmentBean(source);
                        }

                        @Override
                        public SegmentBean[] newArray(int size) {
                            return new SegmentBean[size];
                        }
                    };

                    /**
                     * Details of one segment: dates and times, positions, train, fare labels,
                     * services and per-passenger fares.
                     */
                    public static class BodyBean implements Parcelable {
                        public String departure_date;
                        public String departure_time;
                        public String arrival_time;
                        public String arrival_date;

                        public int segment_index;

                        public int nday;

                        public  boolean reservation_only;
                        public List<String> services;
                        public boolean within_station;
                        public String display_duration;

                        public String display_arrival_date;

                        public String display_departure_date;
                        public String display_destination_position;
                        public String display_fare_name;
                        public String display_flexibility;
                        public String display_origin_position;
                        public String display_seat_class;
                        public String display_segment_name;
                        public String train_name;
                        public String train_number;
                        public String flexibility;
                        public String operator_logo;
                        public boolean passenger_type_changed;
                        public List<PassengerFaresBean> passenger_fares;

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // Fields are written in a fixed order that differs from their
                            // declarations. The Parcel constructor reads them in exactly this
                            // order, so any new field must be added at the same place in both.
                            // Booleans are stored as one byte, 1 or 0.
                            dest.writeString(this.arrival_date);
                            dest.writeString(this.arrival_time);
                            dest.writeString(this.departure_date);
                            dest.writeString(this.departure_time);
                            dest.writeString(this.display_arrival_date);
                            dest.writeString(this.display_departure_date);
                            dest.writeString(this.display_destination_position);
                            dest.writeString(this.display_fare_name);
                            dest.writeString(this.display_flexibility);
                            dest.writeString(this.display_origin_position);
                            dest.writeString(this.display_seat_class);
                            dest.writeString(this.display_segment_name);
                            dest.writeString(this.train_name);
                            dest.writeString(this.train_number);
                            dest.writeString(this.flexibility);
                            dest.writeString(this.operator_logo);
                            dest.writeInt(this.segment_index);
                            // writeList stores each element together with its type, which is why
                            // the reader supplies PassengerFaresBean's class loader.
                            dest.writeList(this.passenger_fares);
                            dest.writeStringList(this.services);
                            dest.writeByte(this.within_station ? (byte) 1 : (byte) 0);
                            dest.writeString(this.display_duration);
                            dest.writeInt(this.nday);
                            dest.writeByte(this.passenger_type_changed ? (byte) 1 : (byte) 0);
                            dest.writeByte(this.reservation_only ? (byte) 1 : (byte) 0);
                        }

                        public BodyBean() {
                        }

                        protected BodyBean(Parcel in) {
                            this.arrival_date = in.readString();
                            this.arrival_time = in.readString();
                            this.departure_date = in.readString();
                            this.departure_time = in.readString();
                            this.display_arrival_date = in.readString();
                            this.display_departure_date = in.readString();
                            this.display_destination_position = in.readString();
                            this.display_fare_name = in.readString();
                            this.display_flexibility = in.readString();
                            this.display_origin_position = in.readString();
                            this.display_seat_class = in.readString();
                            this.display_segment_name = in.readString();
                            this.train_name = in.readString();
                            this.train_number = in.readString();
                            this.flexibility = in.readString();
                            this.operator_logo = in.readString();
                            this.segment_index = in.readInt();
                            // The list is created first because readList fills an existing list,
                            // so passenger_fares is non-null after unparceling.
                            this.passenger_fares = new ArrayList<PassengerFaresBean>();
                            in.readList(this.passenger_fares,PassengerFaresBean.class.getClassLoader());
                            // Pairs with writeStringList in writeToParcel.
                            this.services = in.createStringArrayList();
                            this.within_station = in.readByte() != 0;
                            this.display_duration = in.readString();
                            this.nday = in.readInt();
                            this.passenger_type_changed = in.readByte() != 0;
                            this.reservation_only = in.readByte() != 0;
                        }

                        /**
                         * Fare rules and passenger count for one passenger type on a segment,
                         * written and read in the same five-field order.
                         */
                        public static class PassengerFaresBean implements Parcelable {

                            public String after_sale_rule;
                            public String display_fare_name;
                            public int npassenger;
                            public String passenger_type;
                            public String sale_rule;


                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                dest.writeString(this.after_sale_rule);
                                dest.writeString(this.display_fare_name);
                                dest.writeInt(this.npassenger);
                                dest.writeString(this.passenger_type);
                                dest.writeString(this.sale_rule);
                            }

                            public PassengerFaresBean() {
                            }

                            protected PassengerFaresBean(Parcel in) {
                                this.after_sale_rule = in.readString();
                                this.display_fare_name = in.readString();
                                this.npassenger = in.readInt();
                                this.passenger_type = in.readString();
                                this.sale_rule = in.readString();
                            }

                            public static final Creator<PassengerFaresBean> CREATOR = new Creator<PassengerFaresBean>() {
                                @Override
                                public PassengerFaresBean createFromParcel(Parcel source) {
                                    return new PassengerFaresBean(source);
                                }

                                @Override
                                public PassengerFaresBean[] newArray(int size) {
                                    return new PassengerFaresBean[size];
                                }
                            };
                        }

                        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
                            @Override
                            public BodyBean createFromParcel(Parcel source) {
                                return new BodyBean(source);
                            }

                            @Override
                            public BodyBean[] newArray(int size) {
                                return new BodyBean[size];
                            }
                        };
                    }


                }

                /**
                 * A money value as an amount string with its currency; the same type is used for
                 * price, total and original fees.
                 */
                public static class BookingFeeBean implements Parcelable {

                    public String amount;
                    public String currency;

                    public BookingFeeBean() {
                    }

                    public BookingFeeBean add(BookingFeeBean data) {

                        // A null addend returns this same object rather than a new bean.
                        if (data == null) return this;
                        BookingFeeBean bookingFeeBean = new BookingFeeBean();
                        // Sums the two amounts as count-1 entries after comma removal: for
                        // example, "1,200.50" plus "30" become "1200.50" and "30" before
                        // StringUtils.getTotalPrice. The result keeps this bean's currency; data's
                        // currency is not consulted.
                        bookingFeeBean.amount = StringUtils.getTotalPrice(getPricesList(1, amount, 1, data.amount));
                        bookingFeeBean.currency = currency;
                        return bookingFeeBean;
                    }

                    /**
                     * Builds the two-entry list that add sums; a null or empty amount becomes "",
                     * and commas are stripped, so "2,500" becomes "2500".
                     */
                    private static ArrayList<PriceCountEntity> getPricesList(int count, String price, int count2, String price2) {
                        ArrayList<PriceCountEntity> components = new ArrayList<>();
                        PriceCountEntity productComponentAdult = new PriceCountEntity();
                        productComponentAdult.count = count;
                        productComponentAdult.price = TextUtils.isEmpty(price) ? "" : price.replace(",", "");

                        PriceCountEntity productComponentChild = new PriceCountEntity();
                        productComponentChild.count = count2;
                        productComponentChild.price = !TextUtils.isEmpty(price2) ? price2.replace(",", "") : "";

                        components.add(productComponentAdult);
                        components.add(productComponentChild);
                        return components;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.amount);
                        dest.writeString(this.currency);
                    }

                    protected BookingFeeBean(Parcel in) {
                        this.amount = in.readString();
                        this.currency = in.readString();
                    }

                    public static final Creator<BookingFeeBean> CREATOR = new Creator<BookingFeeBean>() {
                        @Override
                        public BookingFeeBean createFromParcel(Parcel source) {
                            return new BookingFeeBean(source);
                        }

                        @Override
                        public BookingFeeBean[] newArray(int size) {
                            return new BookingFeeBean[size];
                        }
                    };
                }

                public boolean showPostDialog(){
                    // True only when there is exactly one printing option, it equals "E2PAPER",
                    // and in_seven_days is set. A null list, a second option, or in_seven_days
                    // being false all give false; TextUtils.equals also tolerates a null first
                    // element.
                    return printing_options!=null&&printing_options.size()==1&&TextUtils.equals(printing_options.get(0), "E2PAPER")&&in_seven_days;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order must mirror the Parcel constructor field by field; nested
                    // price beans go through writeParcelable and segments through writeTypedList.
                    dest.writeParcelable(this.booking_fee, flags);
                    dest.writeInt(this.credits);
                    dest.writeString(this.display_booking_fee);
                    dest.writeString(this.display_flexibility);
                    dest.writeString(this.display_original_booking_fee);
                    dest.writeString(this.display_price);
                    dest.writeString(this.display_service_info);
                    dest.writeString(this.display_total_price);
                    dest.writeString(this.display_unit_change_info);
                    dest.writeString(this.fare_id);
                    dest.writeString(this.flexibility);
                    dest.writeByte(this.in_seven_days ? (byte) 1 : (byte) 0);
                    dest.writeParcelable(this.original_booking_fee, flags);
                    dest.writeParcelable(this.price, flags);
                    dest.writeByte(this.reservation_only ? (byte) 1 : (byte) 0);
                    dest.writeParcelable(this.total_price, flags);
                    dest.writeStringList(this.printing_options);
                    dest.writeTypedList(this.segments);
                }

                public FaresBean() {
                }

                protected FaresBean(Parcel in) {
                    // Reads in writeToParcel's order; each nested BookingFeeBean is rebuilt with
                    // its class loader, and segments with SegmentBean.CREATOR.
                    this.booking_fee = in.readParcelable(BookingFeeBean.class.getClassLoader());
                    this.credits = in.readInt();
                    this.display_booking_fee = in.readString();
                    this.display_flexibility = in.readString();
                    this.display_original_booking_fee = in.readString();
                    this.display_price = in.readString();
                    this.display_service_info = in.readString();
                    this.display_total_price = in.readString();
                    this.display_unit_change_info = in.readString();
                    this.fare_id = in.readString();
                    this.flexibility = in.readString();
                    this.in_seven_days = in.readByte() != 0;
                    this.original_booking_fee = in.readParcelable(BookingFeeBean.class.getClassLoader());
                    this.price = in.readParcelable(BookingFeeBean.class.getClassLoader());
                    this.reservation_only = in.readByte() != 0;
                    this.total_price = in.readParcelable(BookingFeeBean.class.getClassLoader());
                    this.printing_options = in.createStringArrayList();
                    this.segments = in.createTypedArrayList(SegmentBean.CREATOR);
                }

                public static final Creator<FaresBean> CREATOR = new Creator<FaresBean>() {
                    @Override
                    public FaresBean createFromParcel(Parcel source) {
                        return new FaresBean(source);
                    }

                    @Override
                    public FaresBean[] newArray(int size) {
                        return new FaresBean[size];
                    }
                };
            }
        }
    }
}
