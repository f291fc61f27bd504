/*
 * Describes the JSON shape of the order-list response: a Result holding pages of orders, pinned
 * orders, per-list counts and popular destinations. Each Order carries payment details, progress
 * steps and its Tickets. Each Ticket extends BaseTicketBean with product-specific data reached
 * through biz_data or other_fields, such as hotel vouchers, China rail, Rail Europe, car rental or
 * restaurant reservations. The nested beans that travel with tickets are Serializable, while the
 * top-level Result, Destination, Order and DestinationItem are not.
 */
package com.dravoro.order_external.order_list.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.hotel_external.bean.HotelApiBean;
import com.dravoro.hotel_external.bean.HotelVoucherBean;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * The order data sits under result, next to whatever fields BaseResponseBean declares.
 */
public class OrderListBean extends BaseResponseBean {
    public Result result;

    /**
     * The response carries pinned orders (stick_orders) separately from the main orders list, and
     * both use the same Order shape.
     */
    public static class Result {
        public List<Order> orders;
        public List<Order> stick_orders;
        public ListTypeCount list_types_count;
        public int num_page;
        public Destination destinations;
    }

    public static class Destination {
        public List<DestinationItem> popular_destination;
    }

    /**
     * The counts are longs, one for each list tab, and missing keys stay 0.
     */
    public static class ListTypeCount implements Serializable {
        public long all;
        public long valid;
        public long invalid;
        public long archive;
        public long invalidExceptArchive;
        public long stick;
    }

    /**
     * Unlike the other fields, order_no is private and is read only through getOrderNo, so callers
     * outside this class cannot reassign it.
     */
    public static class Order{
        private String order_no;
        public String order_guid;
        public String order_status;
        public String order_type;
        public String order_create_time;
        public String total_pay_amount;
        public String total_payment_amount;
        public String total_wallet_money;
        public String user_total_pay_amount;
        public String pay_currency;
        public String prefer_currency;
        public String payment_deadline;
        public int payment_deadline_seconds;
        public int pay_plan;
        public String payment_voucher_url;          //支付凭证

        public SecurityInfo security_confirmation_info;
        public List<OrderDetailBean.OrderDetailStatus> order_steps;
        public List<Ticket> tickets;

        public boolean is_stick;

        public String getOrderNo(){
            return order_no;
        }

        /**
         * Before conversion, every "Z" in the timestamp is swapped for "+00:00", so a UTC time
         * written with a trailing Z reaches CommonUtil as an explicit zero offset. A null or empty
         * time returns "" without calling the converter.
         */
        public String getFormatCreateTime(Context context) {
            if(!TextUtils.isEmpty(order_create_time)) {
                return CommonUtil.convertDateWithLocalTimeZone(order_create_time.replace("Z","+00:00"),context);
            }
            return "";
        }

    }

    public static class Ticket extends BaseTicketBean {
        /**
         * May be null when the response has no biz_data, so readers must check it before use.
         */
        @Nullable
        public BizData biz_data;
        public TicketOtherField other_fields;
        public boolean ask_help_refund_status;
        public String ticket_type;
    }

    public static class BizData implements Serializable {
        public HotelVoucherBean hotel_voucher;
        @Nullable
        public ItineraryInfo itinerary_info;
    }

    public static class ItineraryInfo implements Serializable {
        public String order_no;
        public String transportation_id;
        @Nullable
        public List<RouteList> route_list;
    }

    /**
     * One leg of an itinerary, ordered by route_index, made of one or more segments; nday and
     * duration are copied as ints from the JSON.
     */
    public static class RouteList implements Serializable {

        public int route_index;
        public List<SegmentInfo> segment_info;
        public int nday;
        public int duration;
        public String origin_position_name;
        public String destination_position_name;
        public String departure_date_time;
        public String arrival_date_time;
    }

    /**
     * Unlike RouteList, each segment carries its own origin and destination time zones next to its
     * departure and arrival strings.
     */
    public static class SegmentInfo implements Serializable {

        public int segment_index;
        public String train_number;
        public int nday;
        public int duration;
        public String origin_position_name;
        public String destination_position_name;
        public String origin_timezone;
        public String destination_timezone;
        public String departure_date_time;
        public String arrival_date_time;
    }

    /**
     * The ticket record attached to a ChinaRailPassenger through its ticket field.
     */
    public static class ChianRailTicketBean implements Serializable {

        public String ticket_price;
        public String provider_price;
        public String ticket_no;
        public String seat_type;
        public int passenger_id;
        public String update_price;
        public String deleted_time_utc;
        public String last_modified_utc;
        public String ticket_entrance;
        public String coach;
        public String created_time_utc;
        public int id;
        public String cxin;
        public String drawback_price;
        public String piao_type;
        public int rail_order_id;
    }

    public static class ChinaRailPassenger implements Serializable {

        public String shoppingcart_guid;
        public int gender;
        public String name;
        public String passport_type;
        public String passport_no;
        public String country;
        public String passport_vaild_date;
        public String ticket_type;
        public int id;
        public String passenger_type;
        public String id_number;
        public ChianRailTicketBean ticket;
        public String birthday;
        public String id_type;
        public String unit_detail_no;
        public int rail_order_id;

    }

    /**
     * Train and station details held in ChinaRail.order_detail; run time comes both as
     * run_time_minute (int) and run_time (string).
     */
    public static class ChinaRailOrderDetailBean implements Serializable {

        public String train_type;
        public String train_code;
        public int run_time_minute;
        public int id;
        public String zwcode;
        public String train_date;
        public String pay_expire_time;
        public String run_time;
        public String note;
        public String to_station_name;
        public String from_station_name;
        public String start_time;
        public String to_station_code;
        public String from_station_code;
        public String entrance;
        public String arrive_date;

        public String arrive_time;
        public String arrive_days;
        public String train_no;
        public String zw_price;
        public int rail_order_id;

    }

    /**
     * 中铁数据结构
     */
    public static class ChinaRail implements Serializable {

        public String rate;                         //汇率
        public String provider_currency;            //供应商币种
        public String provider_service_price;       //供应商服务费
        public String provider_order_amount;        //供应商总金额
        public String order_guid;
        public int is_night_order;
        /**
         * Here order_status is an int, whereas Order.order_status is a String, so the two cannot
         * be compared directly.
         */
        public int order_status;
        /**
         * Each passenger holds its own ticket, while passenger_name keeps only the names as plain
         * strings.
         */
        public List<ChinaRailPassenger> passengers;
        public String last_modified_utc;
        public List<String> passenger_name;
        public String ticket_guid;
        public String price_disparity;
        public String order_amount;
        public String updated_amount;
        public String deleted_time_utc;
        public String order_number;
        public int flag;
        public int confirm_time_leave;
        public String created_time_utc;
        public ChinaRailOrderDetailBean order_detail;
        public String currency_code;
        public String service_price;
        public int id;
        public int userid;
    }

    public static class RailEurope implements Serializable {

        public List<String> pax_name;
        public boolean is_round_trip;
        public JourneySummary forward;
        /**
         * The JSON key is "return", which is a reserved word in Java, so the field is named
         * return_ and Gson maps the key through the annotation.
         */
        @SerializedName("return")
        public JourneySummary return_;
    }

    /**
     * Like the other per-type beans this one and OverrideInfo are Serializable, so a
     * TicketOtherField holding a CarRental survives Java serialization when car_rental is set.
     */
    public static class CarRental implements Serializable {
        public String pickup_date_time;
        public String return_date_time;
        public String pickup_shop_name;
        public String return_shop_name;

        public String activity_name;
        public String car_image;

        public String ticket_guid;
        /**
         * Optional nested override data; Gson leaves it null when the key is absent.
         */
        public OverrideInfo override_info;
        public String package_name;

    }

    /**
     * Carries per-platform version strings alongside an alternative activity name and image; no
     * logic in this class reads them.
     */
    public static class OverrideInfo implements Serializable {
        public String ios_support_version;
        public String android_support_version;

        public String activity_name;
        public String activity_img_url;
    }

    public static class JourneySummary implements Serializable {

        public String to_station_name;
        public String from_station_name;
        public String departure_date_time;
        public String arrival_date_time;
    }

    /**
     * Holds one nullable field for each product kind. Gson leaves a field null when its key is
     * missing, so readers should pick the field that matches the ticket and check it for null.
     */
    public static class TicketOtherField implements Serializable {

        public HotelVoucherBean hotel_voucher;  //酒店信息
        public HotelApiBean hotel_api;
        public AirportTransferBean transfer_airport;   //机场接送信息
        public ChinaRail rail_china;                //中国火车票
        public RailEurope rail_europe;              //欧洲
        public FnbReservationBean reservation_info;                 //预约信息
        public CarRental car_rental;

    }

    /**
     * The fields are private and Gson fills them by reflection; outside code reads them through
     * the getters, and only mobile can be changed afterwards.
     */
    public static class FnbReservationBean implements Serializable {
        private String discount;
        private String reservation_date;
        private String phone;
        private String additional;
        private String full_name;
        private String mobile;
        private String reservation_time;
        private String reservation_time_formatted;
        private int status;
        private String status_str;
        private String reservation_date_time;
        private String reservation_utc;
        /**
         * An int, so a missing key reads as 0 people rather than null.
         */
        private int peoples;

        public String getAdditional() {
            return additional;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFullName() {
            return full_name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getPeoples() {
            return peoples;
        }

        public String getPhone() {
            return phone;
        }

        public String getReservationDate() {
            return reservation_date;
        }

        public String getReservationDateTime() {
            return reservation_date_time;
        }

        public String getReservationTime() {
            return reservation_time;
        }

        public String getReservationTimeFormatted() {
            return reservation_time_formatted;
        }

        public String getReservationUtc() {
            return reservation_utc;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return status_str;
        }

        /**
         * This is the only setter, so mobile is the only reservation field callers can overwrite
         * after parsing.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Unlike the ticket-related beans, this is not Serializable, so it cannot be passed on through
     * Java serialization.
     */
    public static class DestinationItem {
        public int id;
        public String name;
        public String subname;
        public String image_url;
        public String small_banner;
    }

    public static class SecurityInfo implements Serializable {
        public String deadline;
        public String status;
        public String link;
    }

    /**
     * upgraded is a plain boolean next to the list of insurance items; an absent list stays null.
     */
    public static class InsuranceInfoBean implements Serializable {

        public boolean upgraded;
        public List<InsuranceItem> insurance;
    }

    public static class InsuranceItem implements Serializable {
        public String insurance_order_no;
        public String expired_claim_date;
        /**
         * The insured people for this item, each described by a ProtectInfo.
         */
        public List<ProtectInfo> user_info;
        public boolean is_claim_expired;
        public int version;
        public String refuse_insurance_desc;
        public int type;
    }

    public static class ProtectInfo implements Serializable {
        public String first_name;
        public String family_name;
        public String gender;
        public String birth_date;
        public String hkid;
        public String unit_detail_no;
    }

    public static class OtherInfoBean implements Serializable {

        public int type_id;
        public int traveler_no;
        public String content;
        public String name;
        public int position;
    }

    /**
     * Holds units in three separate lists (units, refund_unit, normal_units), each a list of
     * OrderDetailBean.Unit, plus the package minimum pax and trip counts.
     */
    public static class AddOnBean implements Serializable {
        public String package_name;
        public String name;
        public boolean required;
        public List<OrderDetailBean.Unit> units;
        public List<OrderDetailBean.Unit> refund_unit;
        public List<OrderDetailBean.Unit> normal_units;
        public int package_min_pax;
        public int package_min_trip;
    }

    public static class PackageSpec implements Serializable {
        public String name;
        public String desc;
    }

}
