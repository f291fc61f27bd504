package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and a result with counts of used and valid coupons plus a list
 * of coupons.
 */
public class PromotionCouponLiseViewBean {

    public boolean success;
    public mResult result;
    public mError error;

    public class mResult {
        /**
         * The two counts are ints and are separate from the size of the coupons list.
         */
        public int used_coupon_counts;
        public List<Coupon> coupons;
        public int valid_coupon_counts;
    }

    public class mError {
        public String code;
        public String message;
    }

    public class Coupon {
        /**
         * usable is a boolean here, but a string in ConfirmOrderBean.mCoupons.
         */
        public boolean usable;
        public String end_date;
        public String special_desc;
        public String code;
        public String desc;
        public String discount_desc;
    }

}
