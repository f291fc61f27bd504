/*
 * Models an order detail response. Result holds order-wide amounts, status, coupon and payment
 * data, plus a list of Tickets. Each Ticket carries several Unit lists, refund records and an
 * other_fields block with one optional member per product kind (rail, car rental, hotel, transfer,
 * reservation). Most nested types are plain data. The few methods only derive values from fields
 * already loaded. Ticket.getRefundableUnitCount sums unit counts. RailEurope.getPrintStationName
 * merges outbound and return station lists and hands them to the static getAvailableStation, which
 * de-duplicates them into one comma-separated string.
 */
package com.ralvonex.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.europe_rail.TrainDetailsBean;
import com.ralvonex.modules.order_detail.model.bean.AirportTransferBean;
import com.dravoro.hotel_external.bean.HotelApiBean;
import com.ralvonex.modules.order_detail.model.bean.OverrideInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 订单详情的实体类
 *
 */
public class OrderDetailBean extends BaseResponseBean {


    public static class Result {                                             // 订单详情信息
        public ElevyInfo elevy;
        public String order_create_time;
        public float order_version;
        public String order_no;                                             // 提交订单接口创建的订单号
        public String order_guid;
        public String order_status;                                         // in_progress：处理中 ，to_pay：待付款，to_confirm：待确认，chase：待升级，canceled：取消订单
        public String order_type;                                           // normal：正常订单， void：作废订单，refund：退款订单，external：外部订单，coin_post_payment：到付订单
        /**
         * Amounts here are Strings, not numbers, so any arithmetic or comparison must parse them
         * first and cope with empty or null text.
         */
        public String total_amount;                                         // 订单总价格
        public String total_payment_amount;                                 // 订单实付价格
        public String total_pay_amount ;                                    //订单支付金额(余额支付：this is order transfer virtual credit card amount if unpaid, or order paid virtual credit card amount if paid)
        public String total_wallet_money;                                   // Wallet balance
        public String payment_voucher_url;                                  // 支付凭证
        public String receipt_status ;                                      // 1 可以下载
        public String recipt_url ;                                          //下载电子发票
        public String commission_type;                                      // null：服务商订单， dummy：员工订单， system：系统软绑定， user：用户软绑定
        public MailInfo mailing_info;                                       // 取票信息
        /**
         * Each SubPrice line carries its own currency, so lines in different currencies cannot be
         * summed directly.
         */
        public List<SubPrice> settlement_sub_price_items;                   // 每一种货币的的总价格
        public boolean ask_help_refund_status;                               // 是否有申请过帮退款
        public String coupon_discount;
        public String credit_discount;
        public String earn_credit_amount;                   // 可获得积分
        public String coupon_code;                          // 优惠券码， batch_id 不为0时有用，与coupon_discount 应同时显示， 返回为空字符串或没有返回该字段时不显示
        /**
         * Per the coupon_code comment above, that code only matters when this detail's batch_id is
         * non-zero.
         */
        public CouponDetail coupon_detail;          // 优惠券详情

        /**
         * Each Ticket is one product of the order; order-level refund help lives in
         * ask_help_refund_status above, not on the ticket.
         */
        public List<Ticket> tickets;
        public List<OrderDetailStatus> order_steps;

        public String user_email;
        public String pay_currency;
        public String prefer_currency;
        public String user_language;

        public int pay_plan;
        public int payment_age_hour;
        public String payment_deadline;                             //pay_plan 不为0 时有效
        public int payment_deadline_seconds;                        //pay_plan 不为0 时有效
        public String payment_gateway;
        public String expired_reason;                               //过期原因
        public String user_total_pay_amount;                        //用户原始实付金额
        public SecurityInfo security_confirmation_info;
        public boolean has_payment_detail;

        public PayMethodTipsBean pay_method_tips;

        public OrderExpireRefundInfo order_expired_return_info;
    }

    public Result result;

    /**
     * Describes what comes back when the order expires. return_credit_amount is an int count while
     * the discounts are String amounts, so the two are not interchangeable. An unset int reads 0,
     * which its comment already treats as hidden.
     */
    public static class OrderExpireRefundInfo implements Serializable{
        public String return_coupon_code;               //expire的优惠券码， 如果return_coupon_discount为0就不显示
        public String return_coupon_discount;           //expire的优惠券减免价格， 如果return_coupon_discount为0或没有字段就不显示
        public int return_credit_amount;                //可以拿回的k币数， 如果值为0或这个字段就不显示
        public String return_credit_discount;           //拿回的k钱减免价格
        public String return_wallet_money;
    }

    /**
     * A separate type from OrderListBean.SecurityInfo although the fields match, so values cannot
     * be assigned across the two beans without copying.
     */
    public static class SecurityInfo implements Serializable {

        public String link;
        public String deadline;
        public String status;
    }

    /**
     * is_discount marks the lines that lower the total. extra_info is an untyped Object whose
     * shape this class does not fix, so callers must check its runtime type before casting.
     */
    public static class SubPrice implements Serializable{

        public String description;
        public int type;
        public String value;
        public String currency;
        public String typename;
        public boolean is_discount;
        public Object extra_info;

    }

    /**
     * Beyond what BaseTicketBean supplies, adds separate Unit lists (units, normal_units,
     * refundable_units, refund_units) and refund data. This class does not keep those lists in
     * step with one another.
     */
    public static class Ticket extends BaseTicketBean {                 // 当前订单一个商品

        public int package_min_pax;                                     //打包最小人数

        public String refund_status;                                    // in_progress：申请退款中，refund_partial：部分退款，refund_fully：完全退款
        public String refund_status_desc;                               // no_refund：不可退， can_refund：可退， can_partial_refund：可部分退
        public String ticket_status_desc;                               //eg:activity is ticketed

        public String chase_status;                                        //chase_price, chase_activity

        public List<UnitDetailAndTravelInfo> normal_unit_detail;

        public List<Unit> units;

        public List<Unit> normal_units;

        public List<UnitDetail> unit_details;

        public List<CreditStatus> credit_steps;

        public List<Unit> refundable_units;

        public List<Unit> refund_units;


        public String activity_cancellation_type;

        public RefundInfo refund_info; //退款信息


        /**
         * Only the member for this ticket's product kind is expected to be set; callers test each
         * for null.
         */
        public TicketOtherField other_fields;

        //退款历史
        public List<RefundInfo> refund_infos;


        public String ticket_guid;

        //优惠券，积分，钱包支付的退款钱数
        public String refund_wallet_amount;

        //订单的一些预定信息
        public List<String> reminder;

        /**
         * Sums count across refundable_units, so the result is the number of items, not the number
         * of Unit entries: units with counts 2 and 3 give 5. The list itself may be null, giving
         * 0, but every element must be non-null.
         */
        public int getRefundableUnitCount() {
            int count = 0;
            if (refundable_units != null){
                for (Unit unit : refundable_units){
                    count += unit.count;
                }
            }
            return count;
        }
    }

    /**
     * Holds one optional block per product kind. rail_china and reservation_info reuse the
     * OrderListBean types, so the list and detail responses share those shapes. rail_europe uses
     * this file's fuller RailEurope, which has fare and printing fields the list version lacks.
     */
    public static class TicketOtherField implements Serializable {
        public RailEurope rail_europe;
        public List<String> terms;
        public OrderListBean.ChinaRail rail_china;
        public OrderListBean.FnbReservationBean reservation_info;
        //包车
        public CarRentalBean car_rental;
        public OverrideInfoBean override_info;
        public AirportTransferBean transfer_airport;
        public HotelApiBean hotel_api;
    }
    
    public static class PayMethodTipsBean{
        public String tips;
    }

    /**
     * Same fields as OrderListBean.AddOnBean except package_name, and, unlike that class, not
     * Serializable.
     */
    public static class AddOnList {
        public String name;
        public int package_min_pax;
        public int package_min_trip;
        public boolean required;
        public List<Unit> units;
        public List<Unit> refund_unit;
        public List<Unit> normal_units;
    }

    public static class PaxInfo {
        public String title;
        public String first_name;
        public String last_name;
        public String type;
        public String date_of_birth;
    }

    public static class AdditionalBean implements Serializable {
        public String name;
        public String content;
    }

    /**
     * Four free-text rule fields with no logic; nothing here relates a rule to a particular Unit
     * or fare.
     */
    public static class RegressionRule {
        public String fare_name;
        public String base_passenager_type;
        public String sales_rule;
        public String after_sale_rules;
    }
    
    /**
     * Joins the distinct station names with commas, keeping first-appearance order: [A, B, A, C]
     * becomes "A,B,C". An empty list gives an empty string. A null list throws, because the
     * LinkedHashSet copy constructor rejects null. A null element is kept and appended as the text
     * null.
     */
    public static String getAvailableStation(List<String> stationNames){
        // 去重并保持原有顺序
        Set<String> stationNamesRemoveRepeat = new LinkedHashSet<>(stationNames);
        StringBuilder stringBuilder = new StringBuilder();
        // i only tells the first element apart, so that no comma leads the string.
        int i = 0;
        for (String stationName : stationNamesRemoveRepeat){
            if (i > 0)
                stringBuilder.append(",");
            stringBuilder.append(stationName);
            i++;
        }
        return stringBuilder.toString();
    }
    
    public static class RailEurope implements Serializable{
        public JourneySummary forward;                                              //Essentially one-way trips require going forward
        public boolean is_round_trip;
        @SerializedName("return")
        public JourneySummary return_;
        public List<String> pax_name;
        public String seat_preference_selected;
        public String printing_option_selected;

        
        /**
         * Puts outbound stations first, then return stations, but only for a round trip that has a
         * return leg. Duplicates across both legs collapse to their first position: outbound [X,
         * Y] and return [Y, X] give "X,Y". A one-way trip uses the outbound list alone, and with
         * no lists at all the result is an empty string.
         */
        public String getPrintStationName(){
            // A fresh ArrayList is always used, holding a copy of forward's stations when present,
            // so the addAll below never changes forward's own list.
            List<String> stationNames = forward != null && forward.tod_available_station != null ? new ArrayList<String>(forward.tod_available_station) : new ArrayList<String>();
            if (is_round_trip && return_ != null){
                // The return stations are appended only when the return trip has a station list.
                if (return_.tod_available_station != null)
                    stationNames.addAll(return_.tod_available_station);
                return getAvailableStation(stationNames);
            }
            
            return getAvailableStation(stationNames);
        }
    }
    
    public static class JourneySummary implements Serializable {   //一先一返
        public String from_station_name;
        public String to_station_name;
        public String departure_date_time;
        public String arrival_date_time;
        public String family_id;
        public String family_name;
        public List<String> tod_available_station;

        public List<FareInfo> fare_info;
        
        
        public int trip_duration_minutes;   //总耗时
        /**
         * An unset int also holds 0, which this field's comment gives its own meaning, so a
         * missing value cannot be told apart from that case.
         */
        public int change; //0是中间有中转 1是无中转
    }

    /**
     * Adds the pnr array to the train details inherited from TrainDetailsBean; callers must allow
     * for a null or empty array.
     */
    public static class FareInfo extends TrainDetailsBean implements Serializable {                       //列车具体信息

        public String[] pnr;
    }


    /**
     * count is the value Ticket.getRefundableUnitCount adds up, while unit_price and total_price
     * are Strings like the order totals.
     */
    public static class Unit implements Serializable{
        public String sku_id;
        public int count;
        public String unit_price;
        public String total_price;
        public int price_min_pax;                               //对应unit_details的price_min_pax 用来查看有多少张退款单

        //打包价格
        public String price_name;
        //必填单位
        public boolean required;
        public String participants;//Unit参加人的最小以及最大人数,当unit_type等于12、13时，需要接口返回属于此unit的最小等于最大
    }

    //返现状态
    public static class CreditStatus implements Serializable{
        public String type;
        public String name;
        public String description;
    }


    /**
     * One refund record. Ticket holds one in refund_info and a list in refund_infos.
     * refund_credit_amount is an int count, while the money fields are Strings split into
     * pay-currency and prefer-currency pairs.
     */
    public static class RefundInfo implements Serializable{
        public int refund_group;
        public int refund_credit_amount;                        //refund_type 不为0时有效
        public boolean is_refund_coupon;
        public String refund_type;                              //"",          0, refund_coupon,credit, credit_refund_as_original_payment
        public String refund_status;                            //refund_to_wallet_money, can_refund
        public String pay_currency;                             //refund_pay_amount 不为0时有效
        public String prefer_currency;                          //refund_type and refund_prefer_amount 不为0时有效
        public String refund_create_time;
        public String refund_pay_amount;
        public String refund_prefer_amount;

        //退款的钱划分
        public String refund_wallet_money_pay_amount;
        public String refund_wallet_money_prefer_amount;
        public String refund_coupon_code;
        public String refund_coupon_discount;
        public String refund_credit_discount;                   //(不显示)

        //退了那些单位 只对团购有效
        public List<String> unit;

    }

    public static class OrderDetailStatus implements Serializable{
        public List<String> description;                             // 被拒原因
        public String type;                                           //created：订单创建时间 payed：用户支付日期 ticketed：出票时间 refunded：退款时间，rejected：拒绝 pending：付款未完成 canceled：订单作废 confirmed：管理費确认
        public String name;
        /**
         * The type nests itself, so steps can chain to sub-steps; code walking the chain must stop
         * at the first null.
         */
        public OrderDetailStatus subOrderStatus;                                       // 同一个step中不同子项目的status
        public String time;
    }

    public static class MailInfo implements Serializable{
		public String first_name;
		public String last_name;
        public String phone_number;
        public String street_address;
        public String postal_code;
        public String state_or_province;
        public String country;
        public String country_code;
        public String summary;
        public String city;
        public String title;
        public String username;
    }

    /**
     * check is a plain mutable boolean that nothing in this class sets or reads. price and
     * price_100 are separate Strings with no conversion between them here.
     */
    public static class UnitDetail implements Serializable{
        public int price_id;
        public String passenger_name;
        public String sku_id;
        public String refund_create_time;
        public String price_name;
        public int unit_type;            //0是普通，11是混搭，其他是团购单
        public String price;
        public String price_100;
        public int price_min_pax;
        public int refund_group;
        public String refund_time_zone;
        public String refund_confirm_time;
        public String refund_status;
        public boolean check;
        public String refund_type;
        public String unit_detail_no;
        public String passport_no;
        public String passport_type;
        public String piao_type;                         //火车相关
        public String cxin;
    }


    /**
     * Its passenger_name, cxin, piao_type and check duplicate fields of the nested UnitDetail.
     * Nothing here keeps the copies in step, and unitDetail itself may be null.
     */
    public static class UnitDetailAndTravelInfo implements Serializable{
        public String passenger_name;
        public String id_type;
        public String id_number;
        public String coach;
        public String cxin;
        public String ticket_type;              // 用在新火车初化票里面。铁电的ticket_type和团购的不一样，里面的unit_detail_no 是车票号， 和团购的自身unit_no 不是一个概念
        public boolean check;
        public String piao_type;
        public String drawback_price;
        public UnitDetail unitDetail;
    }

    /**
     * Holds both code and coupon_code as separate fields; nothing in this class links or compares
     * them.
     */
    public static class CouponDetail implements Serializable{
        public String code;
        public boolean usable;
        public String discount_desc;
        public String special_desc;
        public String expire_desc;
        public String desc;
        public String end_date;
        public String end_date_rfc;
        public int coupon_id;                                   //优惠券id
        public int batch_id;                                    //优惠券批次id
        public String platform;                                 //优惠券分类，如：web，app
        public int coupon_batch_type;                                   //优惠券批次类型

        public boolean first_book;
        public boolean app_first_book;
        public String coupon_code;

    }


    /**
     * Unlike the other nested types, its fields are private with getters only, so other code can
     * read the values but not change them.
     */
    public static class ElevyInfo implements Serializable {

        private String message;
        private String message_high_light;
        private String end_time;
        private boolean is_elevy;
        private int status;

        public String getMessage() {
            return message;
        }

        public String getMessageHighLight() {
            return message_high_light;
        }

        public String getEndTime() {
            return end_time;
        }

        public boolean isElevy() {
            return is_elevy;
        }

        public int getStatus() {
            return status;
        }
    }

    
}
