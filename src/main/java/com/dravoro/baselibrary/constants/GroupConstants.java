/*
 * String codes for the kinds of groups, "1" to "8".
 */
package com.dravoro.baselibrary.constants;

public class GroupConstants {
    //GroupConstants
    public static final String TYPE_NEARBY = "1";//附近;
    public static final String TYPE_RECENTLY = "2";//最近购买；
    public static final String TYPE_RECOMMENDS = "3";//主题推荐；
    public static final String TYPE_POPULAR_DESTINATIONS = "4";//热门目的地；
    public static final String TYPE_POPULAR_ACTIVITIES = "5";//热门活动；
    public static final String TYPE_THEME = "6";//主题；
    public static final String TYPE_NEW_ACTIVITES= "7";
    //新add的8:为特定活动推广使用
    public static final String TYPE_SPECIFIC_WOULD_LIKE = "8";//想要去的-促销主活动
    /**
     * Has the same value "8" as TYPE_SPECIFIC_WOULD_LIKE, so a comparison against either constant
     * also matches the other.
     */
    public static final String TYPE_ARTICLE_CONTENT = "8";//文章
}
