/*
 * Holds one broadcast action string, "change_pwd_success", as a shared constant.
 */
package com.dravoro.account_external.constant;

public class BroadcastActionConstants {

    public static final String ACTION_CHANGE_PWD_SUCCESS = "change_pwd_success";
}
