/*
 * Response shape for a payment detail: a Result with order and ticket ids, the two currencies,
 * booking amount lines, per-SKU price items with their per-unit details, and other_fields holding
 * rail, airport transfer or hotel data. Amounts are strings throughout, so any arithmetic needs
 * parsing first. Add-on tickets reuse Result itself, which makes the structure a tree rather than
 * a flat record.
 */
package com.ralvonex.bean;

import com.dravoro.hotel_external.bean.HotelApiBean;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;

import java.util.List;

public class PaymentDetailBean extends BaseResponseBean {

    /**
     * Stays null if unset, and every list inside Result can be null too, so check before
     * iterating.
     */
    public Result result;

    public static class Result {
        public String order_guid;
        public String order_no;
        public int activity_template_id;
        public long ticket_id;
        public String booking_reference_no;
        public String package_name;
        public String coupon_code;
        public String prefer_currency;
        public String pay_currency;
        public int ord_tag_type;
        public int package_id;
        /**
         * Reuses the order detail ElevyInfo type rather than a local one.
         */
        public OrderDetailBean.ElevyInfo elevy;
        public OtherField other_fields;

        /**
         * Each BookingAmount names its own currency instead of relying on pay_currency or
         * prefer_currency.
         */
        public List<BookingAmount> booking_amount_list;
        public List<PriceItem> price_items;
        /**
         * An add-on's own addon_tickets can nest further, so walking all of them needs recursion
         * or a stack.
         */
        public List<Result> addon_tickets;
        public String user_language;
        public String receipt_status;
    }

    public static class BookingAmount {
        public String type;
        public String amount;
        public String currency;
        public boolean is_discount;
        public String name;
        /**
         * Typed Object, so its runtime shape is unknown here and readers must inspect or cast it.
         */
        public Object biz_dialog_data;
    }

    /**
     * One field per product kind; any of the three may be null.
     */
    public static class OtherField {
        public OrderListBean.ChinaRail rail_china;
        public AirportTransfer transfer_airport;
        public HotelApiBean hotel_api;

    }

    public static class AirportTransfer {

        /**
         * amenities : [{"name":"Child Seat","type":"include","price":{"type":4,"value":10,"currency":"AUD"}}]
         * basic : {"type":13,"value":65,"currency":"AUD"}
         * tunnel : {"type":13,"value":38.75,"currency":"AUD"}
         * service : {"type":13,"value":3.645,"currency":"AUD"}
         * other_fees_total : {"type":13,"value":69.6200,"currency":"AUD"}
         * total : {"type":13,"value":217.01,"currency":"AUD"}
         * gratuity_included : false
         */

        public String ticket_guid;
        /**
         * These five fee parts share the BasicBean type from AirportTransferBean.
         */
        public AirportTransferBean.BasicBean basic;
        public AirportTransferBean.BasicBean tunnel;
        public AirportTransferBean.BasicBean service;
        public AirportTransferBean.BasicBean other_fees_total;
        public AirportTransferBean.BasicBean total;
        public boolean gratuity_included;
        public List<AirportTransferBean.AmenitiesBean> amenities;

    }

    /**
     * One priced SKU line; most amounts come in pay-currency and prefer-currency pairs, all held
     * as strings.
     */
    public static class PriceItem {
        public String price_name;//票种名称
        public String sku_id;
        public String participants;

        public String booking_day;
        public String unit_price; //	sku票种售卖金额
        public String total_price; //	单笔总价，参考支付货币
        public String pay_unit_price; //	sku票种市场价，参考支付货币
        public String prefer_unit_price; //	sku票种市场价，参考偏好货币
        public String pay_coupon_discount_price;//	参考支付币种下sku级别优惠券优惠
        public String prefer_coupon_discount_price;//	参考偏好币种下sku级别优惠券优惠
        public String pay_combo_discount;  //参考支付币种下combo优惠
        public String prefer_combo_discount;   // 参考偏好币种下combo优惠

        public String pay_actual_price;  //参考支付币种下实付金额（=市场价 - 优惠 + 税&服务费）
        public String prefer_actual_price;    //参考偏好币种下实付金额（=市场价 - 优惠 + 税&服务费）
        public String pay_wallet_price;//参考支付币种下钱包抵扣的金额
        public String prefer_wallet_price;//参考偏好币种下钱包抵扣的金额
        /**
         * Credit fields follow the same pay/prefer pairing, with credit_use_amount given only
         * once.
         */
        public String pay_credit_discount_price;
        public String prefer_credit_discount_price;
        public String credit_use_amount;

        public int count;
        public String package_name;

        public String unit_cost;

        public List<PriceDetail> details;
    }

    /**
     * Finer breakdown under a PriceItem that also names pay_currency and prefer_currency itself.
     */
    public static class PriceDetail {
        public String price_name;
        public String prefer_unit_price;
        public String prefer_combo_discount;
        public String prefer_coupon_discount_price;
        public String prefer_actual_price;
        public String prefer_wallet_price;
        /**
         * Has no pay_ counterpart in this class.
         */
        public String prefer_payment_amount;
        public String prefer_currency;
        public String pay_unit_price;
        public String pay_combo_discount;
        public String pay_coupon_discount_price;
        public String pay_actual_price;
        public String pay_wallet_price;
        public String pay_currency;
        public String sku_id;
        public SrvInfo srv_info;
        public String unit_detail_no;//明细unit票票码 下载voucher时会用到

        public int activity_template_id;

        public String pay_credit_discount_price;
        public String prefer_credit_discount_price;
        public String credit_use_amount;
        public OrderListBean.InsuranceInfoBean insurance_info;

        public static class SrvInfo {
            /**
             * An int flag rather than a boolean, so callers compare it to whatever values the
             * producer sends.
             */
            public int is_ord_srv;
            public String srv_discount, minor_discount;
        }
    }

}
