/*
 * Type codes are strings "1" to "6"; the class comment covers only 1 to 4, and "4" and "5" equal
 * the GroupInviation codes.
 */
package com.ralvonex.constants;

/**
 * 1.开团
 * 2.体验成功
 * 3.课程行前提醒
 * 4.优惠券信息
 */
public class NotificationConstants {
    public static final String TYPE_OPEN_POSITION = "1";
    public static final String TYPE_ORDER_CONFIRM = "2";
    public static final String TYPE_TRIP_REMIND = "3";
    public static final String TYPE_COUPON = "4";
    public static final String TYPE_INVITE = "5";
    public static final String TYPE_ORDER_CHANGE_UPDATE = "6";
}
