/*
 * Paged order-list response. The result gives paging counts and a list of orders. Each order has
 * discount and price amounts, currencies, payment status, identifiers and its tickets. Each ticket
 * carries booking, status, refund and voucher data. Every class here implements Serializable.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.bean.VoucherInfoBean;
import com.ralvonex.net.netbeans.refund.RefundMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 订单列表
 */
public class OrdersBean extends DravoroBaseBean implements Serializable{

    public mResult result;

    public class mResult implements Serializable{

        /**
         * The page counts are strings, so they must be parsed before any arithmetic.
         */
        public String total_page;
        public String current_page;
        public String all_row;

        public List<Orders> orders;//订单属于订单组
    }
    /**
     * Orders and Tickets are inner classes, so creating one outside JSON mapping needs an
     * OrdersBean instance.
     */
    public class Orders implements Serializable{
        public String user_language;

        public String coupon_discount;//优惠券优惠了多少钱
        public String credit_discount;//使用credits 抵扣了多少钱
        public String total_pay_price;//订单总金额
        public String total_price;

        public String user_pay_currency;//支付 货币
        public String user_total_pay_price;

        public String id;
        public String payment_status;
        public String create_date;
        public String currency;
        public String order_guid;
        public String order_refid;
        public List<Tickets> tickets;
        /**
         * An integer field, unlike most fields here, which are strings.
         */
        public int has_receipt;
    }
    public class Tickets implements Serializable{

        public boolean is_instant;

        public String start_time;
        public String currency;
        public String total_counts;
        /**
         * Counts per ticket type, as an array of strings instead of numbers.
         */
        public String[] ticket_type_counts;
        public String thumb_url;

        public String id;
        /**
         * Ticket and process status are integer codes held apart from the confirm and refund
         * statuses.
         */
        public int ticket_status;
        public int process_status;

        public String booking_reference_no;//预定号
        public String activity_id;
        public String package_desc;//标题
        public String ticket_price;
        public int ticket_confirm_status;//订单状态

        public int refund_status;//退款状态
        public RefundMessage refund_message;//退款信息

        /**
         * Two separate voucher fields of the same VoucherInfoBean type.
         */
        public VoucherInfoBean voucher;
        public VoucherInfoBean voucher_v2;
    }


}
