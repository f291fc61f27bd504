/*
 * Serializable coupon batch entry listed under CouponEntity.passphrase_info_list, with minimum
 * purchase terms, texts and a usable flag.
 */
package com.dravoro.account_external.bean;

import java.io.Serializable;

public class RightBatch implements Serializable {
    public String min_purchase_currency;
    public String platform;
    public String min_purchase_amount;
    public CouponEntity.BottomLink bottom_link;
    public String end_time;
    public String desc;
    public String discount_desc;
    public String special_desc;
    public boolean usable;
}
