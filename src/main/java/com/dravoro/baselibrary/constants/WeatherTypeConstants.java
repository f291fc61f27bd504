/*
 * String codes "1" to "7" for weather kinds: one constant for each label in the list below, in the
 * same order.
 */
package com.dravoro.baselibrary.constants;

public class WeatherTypeConstants {

    //1:晴;2:多云;3:雨;4:雷;5:雪;6:雾;7:沉


    public static final String WEATHER_TYPE_QING = "1";
    public static final String WEATHER_TYPE_DUOYUN = "2";
    public static final String WEATHER_TYPE_YU = "3";
    public static final String WEATHER_TYPE_LEI = "4";
    public static final String WEATHER_TYPE_XUE = "5";
    public static final String WEATHER_TYPE_WU = "6";
    public static final String WEATHER_TYPE_CHENG = "7";
}
