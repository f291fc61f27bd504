/*
 * Defines coupon platform strings (app, web or all) and integer codes naming why a coupon cannot
 * be used. The codes run 0 to 4, then 6, with 0 meaning no reason.
 */
package com.dravoro.account_external.constant;

public class CouponConstants {

    public static final String APPLY_PLATFORM_APP = "app";
    public static final String APPLY_PLATFORM_WEB = "web";
    public static final String APPLY_PLATFORM_ALL = "all";

    public static final int UNUSEABLE_TYPE_NONE = 0;
    public static final int UNUSEABLE_TYPE_UNABALIABLE = 1;
    public static final int UNUSEABLE_TYPE_EXPIRED = 2;
    public static final int UNUSEABLE_TYPE_USED = 3;
    public static final int UNUSEABLE_TYPE_LOCKED = 4;
    public static final int UNUSEABLE_TYPE_UNUSED = 6;
}
