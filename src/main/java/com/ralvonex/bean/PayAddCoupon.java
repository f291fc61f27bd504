/*
 * Response whose result is a single CouponEntity, with no logic of its own.
 */
package com.ralvonex.bean;

import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class PayAddCoupon extends DravoroBaseBean {

    public CouponEntity result;




}
