/*
 * Integer codes 0 to 4 give the reason a coupon cannot be used, with 0 meaning no label is shown;
 * the apply-platform constants are plain lowercase strings.
 */
package com.ralvonex.constants;

public class CouponConstants {
    public final static int UNUSEABLE_TYPE_NONE = 0; // 不显示
    public final static int UNUSEABLE_TYPE_UNABALIABLE = 1; //未生效
    public final static int UNUSEABLE_TYPE_EXPIRED = 2; //已过期
    public final static int UNUSEABLE_TYPE_USED = 3; //已使用
    public final static int UNUSEABLE_TYPE_LOCKED = 4; //已锁定
    public final static String APPLY_PLATFORM_ALL = "all";
    public final static String APPLY_PLATFORM_WEB = "web";
    public final static String APPLY_PLATFORM_APP = "app";
}
