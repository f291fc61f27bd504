/*
 * String codes for item types in a group. Values "1" to "4" follow the same theme, activity, city
 * and invite order as the type note in GroupItem.
 */
package com.dravoro.baselibrary.constants;

//item Type
public class GroupItemConstants
{
    public static final String TYPE_THEME = "1";
    public static final String TYPE_ACTIVITY = "2";
    public static final String TYPE_CITY = "3";
    public static final String TYPE_INVITE= "4";
    public static final String TYPE_HOME_THEME = "5";
}
