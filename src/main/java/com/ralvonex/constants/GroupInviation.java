/*
 * These codes equal NotificationConstants.TYPE_COUPON and TYPE_INVITE, "4" and "5".
 */
package com.ralvonex.constants;

public class GroupInviation {
    public final static String TYPE_COUPON = "4";
    public final static String TYPE_INVITE = "5";

}
