package com.dravoro.bean;

import java.util.List;

/**
 * Holds a page of orders. The result has row and page counters as strings and a list of orders;
 * each order has tickets, and each ticket may have a voucher.
 */
public class OrdersBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {

        public String all_row, current_page, total_page;

        public List<Orders> orders;
    }

    public class mError {
        public String code;
        public String message;
    }

    public class Orders {

        public String currency, create_date;
        public String payment_status;
        public String id;
        public String order_refid;
        public List<Tickets> tickets;
        public String total_pay_price;
        /**
         * The discounts are doubles here, while ConfirmOrderBean keeps coupon_discount and
         * credit_discount as strings.
         */
        public double coupon_discount, credit_discount;
        public String total_price;

    }

    public class Tickets {

        public String ticket_price, total_counts, package_desc, id, activity_id, start_time;
        /**
         * ticket_confirm_status is an int, while the order's payment_status is a string.
         */
        public int ticket_confirm_status;
        public String[] ticket_type_counts;
        public String thumb_url;
        public String currency;
        public Voucher voucher;
    }

    /**
     * voucher_status, voucher_number, voucher_pdf_url and voucher_type are all strings.
     */
    public class Voucher {

        public String voucher_status;
        public String voucher_number;
        public String voucher_pdf_url;
        public String voucher_type;
    }

}
