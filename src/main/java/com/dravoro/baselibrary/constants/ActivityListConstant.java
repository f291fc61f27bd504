/*
 * String codes for activity-list sort order and list type. Both groups reuse the values "1" to
 * "4", so a code only has a meaning together with the group it is used for.
 */
package com.dravoro.baselibrary.constants;

public class ActivityListConstant {

    //按照排序类型：1：热门;2:评论数;3:价格;4新建优先;0:code促销价
    public static final String ORDER_DRAVORO = "0";
    public static final String ORDER_HOT = "1";
    public static final String ORDER_COMMENT = "2";
    public static final String ORDER_PRICE = "3";
    public static final String ORDER_NEW = "4";

    //type
    public static final String TYPE_THEME = "1";
    public static final String TYPE_ACTIVITY = "2";
    public static final String TYPE_TOP_LEVEL = "3";
    public static final String TYPE_RECOMMENT = "4";
    public static final String TYPE_HOME_THEME = "5";
    public static final String TYPE_TEMPLATE_THEME = "6";

}
