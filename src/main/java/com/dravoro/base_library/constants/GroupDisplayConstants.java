/*
 * Four string codes, "0" to "3", for how a group is displayed: blank, show-all, city or invite.
 */
package com.dravoro.base_library.constants;

public class GroupDisplayConstants {

    public static final String TYPE_BLANK = "0";

    public static final String TYPE_SHOWALL = "1";

    public static final String TYPE_CITY = "2";

    public static final String TYPE_INVITE = "3";

}
