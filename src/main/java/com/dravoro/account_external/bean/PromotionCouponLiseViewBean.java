/*
 * Coupon list response: result gives counts of valid and used coupons plus the CouponEntity
 * entries themselves.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * Describe:优惠券列表
 */
public class PromotionCouponLiseViewBean extends BaseResponseBean {


    public mResult result;

    public class mResult {
        public int valid_coupon_counts;    //有效券数目
        public int used_coupon_counts;     //已用券数目
        public List<CouponEntity> coupons; //优惠券数据
    }

}
