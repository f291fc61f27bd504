/*
 * Models the payment result response as plain field holders with no behavior, so every value comes
 * from deserialization. Result groups the order, card-redeem extra info, user info, coupons and a
 * failure tip. Order holds the tickets. Each ticket carries a voucher and other_fields for
 * transfer, rail or car rental details. Amounts are mostly strings, while order and ticket ids are
 * longs.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalPayResult;
import com.ralvonex.net.paybean.PayAirportTransferBean;
import com.ralvonex.net.paybean.PayPriceItem;

import java.util.List;
import java.util.Map;

public class PayResultBean extends BaseResponseBean {
    public Result result;
    public static class Result {
        public ExtraInfo extra_info;
        public Order order;
        public String currency;
        public UserInfo user_info;

        /**
         * Both refer_bonus and is_ord_srv are ints, so an absent value reads as 0.
         */
        public int refer_bonus;
        public SpecifcActivityBean2.ConcertInfo concert_seats;
        public int is_ord_srv;

        // 用户是否可以获得优惠券的判断字段
        public CampaignCoupon campaign_coupon;

        public String coupon_campaign_id;

        /**
         * A list of coupons kept alongside the single campaign_coupon field. Both are read
         * independently.
         */
        public List<CampaignCoupon> campaign_coupons;

        public PayMethodTipsBean pay_method_tips; //支付失败时的提示
    }

    public static class CampaignCoupon {
        public String coupon_campaign_title;
        public List<String> reference_ids;
        public String coupon_code;
        public String discount_desc;
        public int coupon_type;
    }

    public static class PayMethodTipsBean {
        public String tips;
    }

    public static class UserInfo {
        public String valid_coupons;
        public String credits;
    }

    public static class ExtraInfo {
        public String dbs_bin_redeem_page_url; // dbs信用卡支付成功后 用户编辑dbs信用卡的url
        public CitiRedeemInfo citi_redeem_info; // citi信用卡支付成功后的兑换信息
    }

    public static class CitiRedeemInfo {
        public String title;
        public String description;
        public String picture;
        public String button_text;
        public String[] tips;
        public String redeem_link;
    }

    public static class Order {
        /**
         * The order has three identifiers: order_guid (String), order_id (long) and order_refid
         * (String).
         */
        public String order_guid;
        public String payment_time_utc;
        public String payment_gateway;
        /**
         * An int here, while credit_discount and the price totals are Strings.
         */
        public int credit_use_amount;

        public String total_market_price;
        public String total_price;
        public String total_saving;
        public String coupon_discount;
        public String credit_discount;
        public String currency;
        public String user_pay_currency;
        public String user_pay_total_price;
        public String coupon_used;
        /**
         * Declared long so that ids beyond the int range still fit.
         */
        public long order_id;
        public String order_refid;
        public String total_pay_price;
        public String email;
        public String create_date;
        public int payment_status;
        public Elevy elevy;
        public int order_status;
        public List<Ticket> tickets;
        public String coupon_batch_id;
        /**
         * Kept as a String, not a number.
         */
        public String payment_age_hour;
    }

    public static class Elevy {

        /**
         * is_elevy : true
         * message :
         * end_time :
         */

        public boolean is_elevy;
        public String message;
        public String message_high_light;
        public String end_time;
        public int status;
        public String replace_sign;
    }

    public static class Ticket {
        public List<PayPriceItem> price_item;
        public String activity_name;
        public String market_price;
        public Voucher voucher;
        public String ticket_price;
        public String activity_id;
        public String activity_image_url;
        public String activity_type;
        public String package_name;
        public String package_desc;
        public int ticket_status;
        public String start_time;
        public String confirm_time;
        public String city_id;
        public String country_id;
        /**
         * Has no SerializedName, so under default field naming the JSON key must be exactly
         * _instant.
         */
        public boolean _instant;
        /**
         * A loose map. If read with Gson, numeric values inside it arrive as Double and nested
         * objects as maps.
         */
        public Map<String,Object> biz_data;
        /**
         * ticket_id and arrangement_id are longs, while template_id is an int.
         */
        public long ticket_id;
        public int template_id;
        public long arrangement_id;
        /**
         * Each of its members is an object, so any the response omits stays null.
         */
        public OtherFieldsBean other_fields;

    }

    public static class OtherFieldsBean {
        public PayAirportTransferBean transfer_airport; // 机场接送信息

        public RailChinaBean rail_china;

        public CarRentalPayResult car_rental;
    }

    /**
     * Every field here is a primitive int except time_to_start, so missing values read as 0.
     */
    public static class RailChinaBean {
        public int order_status;
        public int is_night_order;
        public String time_to_start;
        public int time_after_confirm;
    }

    public static class Voucher {
        public String voucher_type;
        public String voucher_pdf_url;
        public String voucher_number;
        /**
         * The voucher type is a String, but the status is an int.
         */
        public int voucher_status;
    }
}
