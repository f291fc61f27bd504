/*
 * String codes "1" to "5" for the kind of item a group holds, plus one int flag for vouchers.
 */
package com.dravoro.base_library.constants;

public class GroupItemConstants {

    public static final String TYPE_THEME = "1";   //主题

    public static final String TYPE_ACTIVITY = "2";   //活动

    public static final String TYPE_CITY = "3";   //城市

    public static final String TYPE_INVITE = "4";   //活动邀约

    public static final String TYPE_HOME_THEME = "5";   //首页主题

    /**
     * The only int constant here; it is a flag value, unlike the string item-type codes above.
     */
    public static final int VOUCHER_OUT_INSTANTLY = 1;//立即出券
}
