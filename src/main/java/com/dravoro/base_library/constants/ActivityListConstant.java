/*
 * Holds string codes for list sort orders, valued "0" to "4", and for list item types, valued "1"
 * to "6".
 */
package com.dravoro.base_library.constants;

public class ActivityListConstant {
    /**
     * Order codes and type codes overlap in value, so which set a string belongs to depends on
     * where it is used.
     */
    public static final String ORDER_DRAVORO = "0";//推荐
    public static final String ORDER_HOT = "1";//热门排序
    public static final String ORDER_COMMENT = "2";//评论排序
    public static final String ORDER_PRICE = "3";//价格排序
    public static final String ORDER_NEW = "4";//新人排序


    public static final String TYPE_THEME = "1";   //主题
    public static final String TYPE_ACTIVITY = "2";   //活动
    public static final String TYPE_TOP_LEVEL = "3";   //文章
    public static final String TYPE_RECOMMENT = "4";   //推荐榜
    public static final String TYPE_HOME_THEME = "5";   //首页主题
    public static final String TYPE_TEMPLATE_THEME = "6";   //模板主题

}
