/*
 * Holds the string constant FINISH_ACTIVITY_ACTION for other code to share.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.api;

public class YSimConstant {
    public static final String FINISH_ACTIVITY_ACTION = "finish_activity_action";


}
