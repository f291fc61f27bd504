/*
 * A Serializable pair of CouponEntity lists, one named coupons and one named disable_coupons.
 */
package com.ralvonex.net.paybean;

import com.dravoro.account_external.bean.CouponEntity;

import java.io.Serializable;
import java.util.List;

public class PayUserCoupon implements Serializable {
    public List<CouponEntity> coupons;
    public List<CouponEntity> disable_coupons;
}
