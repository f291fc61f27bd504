/*
 * Maps the order detail response: Result carries the order's status, amounts, payment and coupon
 * data and its tickets, and each Ticket carries units, refunds, tags and a TicketOtherField that
 * branches into product-specific holders such as rail, airport transfer, car rental, hotel and
 * event data. Gson fills the fields from response keys, using @SerializedName where the Java name
 * differs, so field names and annotations define the wire format. The few methods only read parsed
 * data: Result checks payment transactions and the first ticket, Ticket finds tagged terms by key,
 * and RailEurope merges station lists through the shared getAvailableStation join.
 */
package com.dravoro.order_external.order_detail.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.hotel_external.bean.HotelApiBean;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.bean.europe_rail.TrainDetailsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class OrderDetailBean extends BaseResponseBean {

    /**
     * Null when the response carries no result key, so readers check it before use.
     */
    public Result result;

    public static class Result {

        public String order_guid;
        public String user_language;
        public String order_status;
        public String order_type;
        public float order_version;
        public String user_email;
        public String commission_type;
        public String order_no;
        public String total_amount;
        public String total_payment_amount;
        public String order_create_time;
        public String pay_currency;
        public String prefer_currency;
        public String user_total_pay_amount;
        public int pay_plan;
        public String payment_gateway;
        @Nullable
        public String pay_transaction_no;
        public String total_wallet_money;
        public String cash_booking_actual_amount;//使用增值票，cash + vc总金额 = 用户支付总金额
        public String payment_time;
        public String payment_voucher_url;
        public String recipt_url;
        public int payment_deadline_seconds;
        public boolean ask_help_refund_status;
        public boolean has_multiple_booking;
        public String booking_actual_amount;
        public String coupon_discount;
        public String coupon_code;
        public String credit_discount;
        public boolean has_payment_detail;
        public String earn_credit_amount;
        public List<OrderDetailStatus> order_steps;
        public String total_pay_amount;
        public SrvPrice srv_price;
        public String expired_reason;
        public OrderExpireRefundInfo order_expired_return_info;
        public List<SubPrice> settlement_sub_price_items;
        public String payment_deadline;
        public PayMethodTipsBean pay_method_tips;
        public CouponDetail coupon_detail;
        public List<PaymentTransaction> payment_transactions;
        public String receipt_status;
        public int booking_credit_status;
        public String earn_activity_credit_desc;
        public BookingStatus booking_status;
        public String rate_get_credit_desc;
        /**
         * tickets may be null or empty; getFirstBookingNo handles both, and other readers must as
         * well.
         */
        public List<Ticket> tickets;
        public int payment_age_hour;
        public SecurityInfo security_confirmation_info;
        public MailInfo mailing_info;
        @Nullable
        public ElevyInfo elevy;

        /**
         * Returns the first ticket's booking_reference_no, a field inherited from BaseTicketBean,
         * or an empty string when tickets is null or empty; with tickets [T1, T2] only T1 is read,
         * and a null reference on T1 comes back as null.
         */
        public String getFirstBookingNo() {
            if (tickets == null || tickets.isEmpty()) {
                return "";
            }
            return tickets.get(0).booking_reference_no;
        }

        // 是否用国旅优惠券付款了
        public boolean isPayWithGuoLvCoupon() {
            // payment_transactions is absent from the response of an order without payments.
            if (payment_transactions == null) {
                return false;
            }
            // Stops at the first transaction whose resource_type is 6 or 7; for types [3, 7] it
            // returns true on the second entry, and an empty list returns false.
            for (PaymentTransaction transaction : payment_transactions) {
                int resourceType = transaction.resource_type;
                if (resourceType == 6 || resourceType == 7) {
                    return true;
                }
            }
            return false;
        }

        // 是否用亦凡优惠券付款了
        public boolean isPayWithYiFunCoupon() {
            // Same scan as isPayWithGuoLvCoupon but matching resource_type 8 only; a null list
            // gives false.
            if (payment_transactions == null) {
                return false;
            }
            for (PaymentTransaction transaction : payment_transactions) {
                if (transaction.resource_type == 8) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class ElevyInfo implements Serializable {
        /**
         * Private fields read through getters; is_elevy is exposed as isElevy, and a missing
         * status key reads as 0.
         */
        private boolean is_elevy;
        private int status;
        private String message;
        private String message_high_light;
        private String end_time;

        public boolean isElevy() {
            return is_elevy;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageHighLight() {
            return message_high_light;
        }

        public String getEndTime() {
            return end_time;
        }
    }

    public static class SecurityInfo implements Serializable {
        public String status; //触发校验的状态:1-必检 2-非必检但是会校验
        public String deadline;
        public String link; //deeplink
    }

    public static class AddOnList {
        public List<Unit> units;
        public List<Unit> normal_units;
        public List<Unit> refund_unit;
        public String name;
        public boolean required;
        public int package_min_trip;
        public int package_min_pax;
    }

    /**
     * Extends BaseTicketBean, so fields such as booking_reference_no come from the parent and are
     * parsed together with these.
     */
    public static class Ticket extends BaseTicketBean {
        public String ticket_status_desc;
        public String ticket_guid;
        public String ticket_type;
        public String refund_status;
        public String refund_status_desc;
        public String refund_wallet_amount;
        public RefundInfo refund_info;
        public List<RefundInfo> refund_infos;
        public static class TagInfo implements Serializable {
            public Tnc tnc;

            public static class Tnc implements Serializable {
                public String deeplink;

                @SerializedName("fold_text")
                public String foldText;
            }
        }

        public static class TagsInfo implements Serializable {
            @SerializedName("tag_info")
            public TagInfo tagInfo;

            @SerializedName("tag_key")
            public String tagKey;

        }

        @SerializedName("tags_info")
        public List<TagsInfo> tagsInfoList;

        /**
         * Returns the terms of the first tag whose key is guolv_voucher, or null; the key is
         * compared constant-first so a null tagKey just fails the match, and only that first match
         * is checked, so if it lacks tag_info or tnc a later matching entry is not tried.
         */
        public TagInfo.Tnc firstGuoLvTncOrNull() {
            // Gson fills tagsInfoList by reflection, so it is null when the key is absent.
            TagsInfo tagsInfo = tagsInfoList == null ? null : CollectionsKt.firstOrNull(tagsInfoList, it -> "guolv_voucher".equals(it.tagKey));
            // Each link of tag_info and tnc is checked before returning, so a partly filled entry
            // yields null rather than an exception.
            if (tagsInfo != null && tagsInfo.tagInfo != null && tagsInfo.tagInfo.tnc != null) {
                return tagsInfo.tagInfo.tnc;
            }
            return null;
        }

        /**
         * Same lookup as firstGuoLvTncOrNull keyed on yifun_voucher, with the same first-match
         * rule.
         */
        public TagInfo.Tnc firstYiFunTncOrNull() {
            TagsInfo tagsInfo = tagsInfoList == null ? null : CollectionsKt.firstOrNull(tagsInfoList, it -> "yifun_voucher".equals(it.tagKey));
            if (tagsInfo != null && tagsInfo.tagInfo != null && tagsInfo.tagInfo.tnc != null) {
                return tagsInfo.tagInfo.tnc;
            }
            return null;
        }

        /**
         * units, normal_units, refundable_units and refund_units all share the Unit shape and
         * differ only by the key that fills them.
         */
        public List<Unit> units;
        public List<Unit> normal_units;
        public List<Unit> refundable_units;
        public int package_min_pax;
        public List<String> reminder;
        public List<UnitDetailAndTravelInfo> normal_unit_detail;
        public List<UnitDetail> unit_details;
        public List<CreditStatus> credit_steps;
        public String chase_status;
        public BannerInfoBean.Result banner_info;
        public ParticipateNoticeResult.Result participate_notice;
        /**
         * Each member of TicketOtherField is a separate product payload, and any of them may be
         * null.
         */
        public TicketOtherField other_fields;
        @SerializedName("sub_category_id")
        public int subCategoryId;
        public ShipmentInfoBean.Result shipment_info;
        public RequestLinkInfo refund_request_link;
        public RequestLinkInfo amendment_request_link;
        public BizData biz_data;
        public String activity_cancellation_type;
        public String chat_info_link;
        public List<Unit> refund_units;
    }

    public static class BizData implements Serializable{
        public EventDetailBean ent_event_biz_data;
        @Nullable
        public VoucherDetailDeepLink voucher_detail_deep_link;
        /**
         * The JSON key is policy while the Java name differs, so renaming the field leaves the key
         * unchanged as long as the annotation stays.
         */
        @SerializedName("policy")
        @Nullable
        public InsurancePolicy insurancePolicy;
    }

    public static class InsurancePolicy implements Serializable{
        @SerializedName("expiry_date")
        @Nullable
        public String expiryDate;

        @SerializedName("effective_date")
        @Nullable
        public String effectiveDate;
    }

    public static class VoucherDetailDeepLink implements Serializable{
        @Nullable
        public String app_deep_link;
        public String web_deep_link;
        public String mweb_deep_link;
    }

    public static class TicketOtherField implements Serializable {
        public RailEurope rail_europe;
        public OrderListBean.FnbReservationBean reservation_info;
        public AirportTransferBean transfer_airport;
        public CarRentalBean car_rental;
        public OverrideInfoBean override_info;
        public List<String> terms;
        public HotelApiBean hotel_api;
        public OrderListBean.ChinaRail rail_china;
    }

    public static class RequestLinkInfo implements Serializable{
        @Nullable
        public String deep_link;
        @Nullable
        public String title;
    }

    public static class UnitDetail implements Serializable {
        public String refund_type;
        public String passport_type;
        public int price_id;
        public String price_name;
        public int price_min_pax;
        public String price;
        public String price_100;
        public int unit_type;
        public String unit_detail_no;
        public String passenger_name;
        public String cxin;
        public String piao_type;
        public String passport_no;
        public String sku_id;
        public String refund_time_zone;
        public int refund_group;
        public String refund_status;
        public String refund_confirm_time;
        public String refund_create_time;
        public boolean check;
    }

    /**
     * Wraps a UnitDetail and repeats piao_type, cxin and check beside it, so both copies can be
     * set independently.
     */
    public static class UnitDetailAndTravelInfo implements Serializable {
        public String ticket_type;
        public String id_type;
        public String passenger_name;
        public String id_number;
        public String coach;
        public UnitDetail unitDetail;
        public String piao_type;
        public String cxin;
        public String drawback_price;
        public boolean check;
    }

    public static class CreditStatus implements Serializable {
        public String type;
        public String name;
        public String description;
    }


    public static class AdditionalBean implements Serializable {
        public String name;
        public String content;
    }

    /**
     * Counts and minimum pax are ints while prices are strings, so totals are not recomputed from
     * count and unit_price here.
     */
    public static class Unit implements Serializable {
        public String sku_id;

        public String price_name;

        public int price_min_pax;

        public int count;

        public String unit_price;

        public String total_price;

        public String participants;

        public boolean required;
    }

    public static class PaxInfo {
        public String title;
        public String first_name;
        public String type;
        public String date_of_birth;
        public String last_name;
    }

    /**
     * Only resource_type is kept from each transaction, and it is what the Result coupon checks
     * read.
     */
    public static class PaymentTransaction implements Serializable {
        public int resource_type;
    }

    public static class CouponDetail implements Serializable {
        public boolean app_first_book;
        public boolean first_book;
        public int coupon_batch_type;
        public String discount_desc;
        public String coupon_code;
        public String desc;
        public String code;
        public String special_desc;
        public String expire_desc;
        public String end_date;
        public String end_date_rfc;
        public int coupon_id;
        public boolean usable;
        public String platform;
        public int batch_id;
    }

    public static class BookingStatus implements Serializable {
        public String status_text;
        public String status_text_color;
        public String status_desc;
    }

    public static class RegressionRule {
        public String after_sale_rules;
        public String sales_rule;
        public String base_passenager_type;
        public String fare_name;
    }

    public static class RailEurope implements Serializable {
        public JourneySummary forward;
        @SerializedName("return")
        public JourneySummary return_;
        public String seat_preference_selected;
        public String printing_option_selected;
        public List<String> pax_name;
        public boolean is_round_trip;

        /**
         * Builds the print station text: forward stations first, then return stations only for a
         * round trip, de-duplicated and comma-joined; forward [A, B] with return [B, C] on a round
         * trip gives A,B,C, and the same data one-way gives A,B.
         */
        public String getPrintStationName(){
            List<String> stationName = new ArrayList<>();
            if (forward != null && forward.tod_available_station != null) {
                // The outward list is copied, so the addAll below never changes the parsed forward
                // list itself.
                stationName = new ArrayList<>(forward.tod_available_station);
            }
            // When is_round_trip is false the return stations are ignored even if present; when
            // forward had none, the return list alone is used.
            if (is_round_trip && return_ != null && return_.tod_available_station != null) {
                stationName.addAll(return_.tod_available_station);
                return getAvailableStation(stationName);
            }
            // Reached for one-way trips or missing return data; an empty list here yields an empty
            // string.
            return getAvailableStation(stationName);
        }

    }

    public static class JourneySummary implements Serializable {
        public String family_name;
        public String family_id;
        public String from_station_name;
        public String to_station_name;
        public String arrival_date_time;
        public String departure_date_time;
        /**
         * trip_duration_minutes and change are ints that read 0 when their keys are absent.
         */
        public int trip_duration_minutes;
        public int change;
        public List<FareInfo> fare_info;
        public List<String> tod_available_station;
    }

    /**
     * Extends TrainDetailsBean and adds pnr as a string array, so each fare carries the parent's
     * train fields plus its pnr values.
     */
    public static class FareInfo extends TrainDetailsBean implements Serializable {
        public String[] pnr;
    }

    public static class SubPrice implements Serializable {
        public String description;
        public String value;
        public boolean is_discount;
        public int type;
        public String currency;
        /**
         * Declared as Object, so its parsed form depends on the JSON and callers must check its
         * runtime type before use.
         */
        public Object extra_info;
        public String typename;
    }

    /**
     * Amounts are text per currency side, pay versus prefer, while refund_credit_amount is an int.
     */
    public static class RefundInfo implements Serializable {

        public List<String> unit;

        public String refund_status;

        public String refund_create_time;

        public String refund_type;

        public String prefer_currency;

        public String pay_currency;

        public boolean is_refund_coupon;

        public String refund_coupon_discount;

        public int refund_credit_amount;

        public String refund_coupon_code;

        public String refund_credit_discount;

        public String cash_refund_pay_amount;

        public String cash_refund_prefer_amount;

        public int refund_group;

        /**
         * Extra refund legs, each with its own refund_method and amounts in pay and prefer
         * currencies.
         */
        public List<ExtraPaymentTransaction> extra_payment_transactions;

        public String refund_wallet_money_pay_amount;
        public String refund_wallet_money_prefer_amount;
    }

    public static class OrderExpireRefundInfo implements Serializable {
        public String return_wallet_money;
        public String return_coupon_code;
        public int return_credit_amount;
        public String return_credit_discount;
        public String return_coupon_discount;
    }

    public static class SrvPrice {
        public String srv_discount;
        public String minor_discount;
    }

    public static class ExtraPaymentTransaction implements Serializable {
        public int refund_method;

        public String pay_amount;

        public String prefer_amount;

        public String prefer_currency;

        public String pay_currency;
    }

    public static class OrderDetailStatus implements Serializable {

        public String type;

        public String name;

        public String time;

        public List<String> description;

        /**
         * Self-referencing: a step may hold a nested step, forming a chain that readers walk until
         * subOrderStatus is null.
         */
        public OrderDetailStatus subOrderStatus;
    }

    public static class MailInfo implements Serializable {
        public String first_name;
        public String last_name;
        public String title;
        public String username;
        public String country;
        public String country_code;
        public String state_or_province;
        public String city;
        public String postal_code;
        public String street_address;
        public String phone_number;
        public String summary;
    }

    public static class PayMethodTipsBean {
        public String tips;
    }

    // Joins the distinct stations, keeping their first-seen order
    public static String getAvailableStation(List<String> stationList) {
        // LinkedHashSet drops duplicates while keeping the first occurrence's position, so [B, A,
        // B] becomes [B, A]; a null list would throw here, but getPrintStationName always passes a
        // non-null list.
        List<String> distinctStations = new ArrayList<>(new LinkedHashSet<>(stationList));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < distinctStations.size(); i++) {
            builder.append(distinctStations.get(i));
            // A comma goes only between items, with no spaces and no trailing comma; [B, A] gives
            // B,A and an empty list gives an empty string.
            if (i < distinctStations.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }
}
