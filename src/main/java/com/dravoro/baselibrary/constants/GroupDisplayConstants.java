/*
 * String codes for how a group is displayed: blank, show-all, city or invite.
 */
package com.dravoro.baselibrary.constants;

//Group  display Type
public class GroupDisplayConstants {

    public static final String TYPE_BLANK = "0";
    public static final String TYPE_SHOWALL = "1";
    public static final String TYPE_CITY = "2";
    public static final String TYPE_INVITE= "3";
}
