package com.dravoro.base_library.constants;

/**
 * describe: Top Level 的常量
 * 类型ID
 * 1:玩乐
 * 2:当地游
 * 3:一日游
 * 4:美食
 * 5:机场接送/WIFI
 */
public class TopLevelConstant {
    /**
     * LEVEL_ALL is "-1" and lies outside the 1 to 5 type ids.
     */
    public static final String LEVEL_ALL = "-1";
    public static final String LEVEL_ATTRACTIONS = "1";
    public static final String LEVEL_LOCAL_TOURS = "2";
    public static final String LEVEL_ACTIVITIES = "3";
    public static final String LEVEL_FOOD = "4";
    /**
     * Type 5 covers both airport transfer and WiFi.
     */
    public static final String LEVEL_TRANSFER_WIFI = "5";
}
