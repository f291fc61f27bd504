package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and an order result with the same fields as
 * ConfirmOrderBean.mResult, except that it has no coupons list. The result holds order ids,
 * references, totals as strings, alipay_string, applicable_credits as an int, ticket entries and a
 * pay contact. The ticket entries again pair a flat list of general extra info with a nested list
 * of individual extra info.
 */
public class PayAliOrderBean {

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
         * payment_status is an int, matching ConfirmOrderBean but not OrdersBean.
         */
        public int payment_status;
        public String order_refid, order_guid;
        public String currency, user_pay_currency;
        public String total_price, user_pay_total_price;
        public String coupon_used;
        public String credit_use_amount;
        public String total_credits, total_credits_cash;
        public String coupon_discount;
        public String credit_discount;
        /**
         * Carried as a single string, like the field of the same name in ConfirmOrderBean.
         */
        public String alipay_string;
        public List<mBookTickets> book_tickets;
        public int applicable_credits;
        public mPayContact pay_contact;
    }

    public class mBookTickets {
        public String id, ticket_price, total_counts;
        public String package_desc, market_price;
        public String[] ticket_type_counts;
        public List<mGeneralOtherInfos> generalOtherInfos;
        /**
         * Outer and inner lists, while generalOtherInfos is one flat list.
         */
        public List<List<mIndividualOtherInfos>> individualOtherInfos;
    }

    /**
     * Has no contentid field, unlike the matching class in ConfirmOrderBean; otherwise the fields
     * are the same as mIndividualOtherInfos.
     */
    public class mGeneralOtherInfos {
        public String typeId;
        public String typeHint;
        public String travelerNo;
        public String content;
        public String id;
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
        public String typeName;
        public boolean listFormat;
        public boolean dateFormat;
    }

    /**
     * Has the same contact fields as ConfirmOrderBean.mPayContact, all strings, including
     * pickupNeeded.
     */
    public class mPayContact {
        public String country, city;
        public String email, mobile;
        public String pickupNeeded;
        public String localContactNumber;
        public String travelCountry, travelCity;
        public String firstName, familyName, travellerEmail, title;
    }

}
