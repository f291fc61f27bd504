/*
 * Holds the reply for one order: an order id, references and price totals as strings, a list of
 * ticket entries, a list of coupons and a pay contact. Each ticket entry carries flat general
 * extra info and nested per-person extra info. All inner classes are non-static, so each of their
 * instances belongs to an enclosing bean instance.
 */
package com.dravoro.bean;

import java.util.List;

public class ConfirmOrderBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mError {
        public String code;
        public String message;
    }

    public class mResult {
        public String id;
        /**
         * payment_status is an int here, but a string in OrdersBean.Orders.
         */
        public int payment_status;
        public String order_refid, order_guid;
        public String currency, user_pay_currency;
        /**
         * Each amount pairs an order-currency value with a user_pay_ value, and both are strings.
         */
        public String total_price, user_pay_total_price;
        public String coupon_used;
        public String credit_use_amount;
        public String total_credits, total_credits_cash;
        public String coupon_discount;
        public String credit_discount;
        public String alipay_string;
        public List<mBookTickets> book_tickets;
        public List<mCoupons> coupons;
        /**
         * applicable_credits is an int, while the other credit amounts are strings.
         */
        public int applicable_credits;
        public mPayContact pay_contact;
    }

    public class mBookTickets {
        public String id, ticket_price, total_counts;
        public String package_desc, market_price;
        public String[] ticket_type_counts;
        public List<mGeneralOtherInfos> generalOtherInfos;
        /**
         * Two levels of lists, while generalOtherInfos is a flat list of the same kind of entries.
         */
        public List<List<mIndividualOtherInfos>> individualOtherInfos;
    }

    /**
     * Has exactly the same fields as mIndividualOtherInfos, contentid included; the copies in
     * PayAliOrderBean lack contentid.
     */
    public class mGeneralOtherInfos {
        public String typeId;
        public String typeHint;
        public String travelerNo;
        public String content;
        public String id;
        public String contentid;
        public String typeName;
        public boolean listFormat;
        public boolean dateFormat;
    }

    public class mIndividualOtherInfos {
        public String typeId;
        public String typeHint;
        public String travelerNo;
        public String content;
        public String id;
        public String contentid;
        public String typeName;
        public boolean listFormat;
        public boolean dateFormat;
    }

    /**
     * usable is a string here, but a boolean in PromotionCouponLiseViewBean.Coupon.
     */
    public class mCoupons {
        public String code, discount_desc;
        public String special_desc;
        public String desc;
        public String end_date;
        public String usable;
    }

    public class mPayContact {
        public String country, city;
        public String email, mobile;
        public String pickupNeeded;
        public String localContactNumber;
        public String travelCountry, travelCity;
        public String firstName, familyName, travellerEmail, title;
    }

}
