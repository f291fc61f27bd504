/*
 * A response bean whose result is a PayUserCoupon with two coupon lists.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class PayUseCouponBean extends DravoroBaseBean {
    public PayUserCoupon result;
}
