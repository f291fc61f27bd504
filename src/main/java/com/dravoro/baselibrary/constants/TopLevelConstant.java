/*
 * String codes for the five top-level categories listed below, plus "-1" for all of them. That
 * value lies outside the range 1 to 5, so it never matches a single category.
 */
package com.dravoro.baselibrary.constants;

public class TopLevelConstant {
    //1 代表景点
    //2 代表当地游
    //3 代表活动体验
    //4 代表美食
    //5 代表交通及WIFI

    public static final String LEVEL_ATTRACTIONS = "1";
    public static final String LEVEL_LOCAL_TOURS = "2";
    public static final String LEVEL_ACTIVITIES = "3";
    public static final String LEVEL_FOOD = "4";
    public static final String LEVEL_TRANSFER_WIFI = "5";
    public static final String LEVEL_ALL = "-1";

}
