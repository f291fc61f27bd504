/*
 * Serializable coupon record holding identity and display text, an end date as text, and usability
 * state: usable, with reason and unusable_type, plus lock and payment-restriction flags.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;

public class CouponEntity implements Serializable {
    public String coupon_id;
    public String code;
    public String discount_desc;
    public String reason;
    public boolean usable;
    public String special_desc;
    public String desc;
    public String end_date;

    public String platform;

    public int unusable_type;

    public String batch_id;
    public boolean is_payment_restrict_coupon;

    public boolean is_locked;
}
