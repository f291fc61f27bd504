/*
 * Weather type codes kept as strings, in the same form as the string type field of
 * WeatherBeans.Result.
 */
package com.dravoro.base_library.constants;

public class WeatherTypeConstants {

    /**
     * The values are the digit strings one to seven, not ints.
     */
    public static final String WEATHER_TYPE_QING = "1";//晴
    public static final String WEATHER_TYPE_DUOYUN = "2";//多云
    public static final String WEATHER_TYPE_YU = "3";//雨
    public static final String WEATHER_TYPE_LEI = "4";//雷
    public static final String WEATHER_TYPE_XUE = "5";//雪
    public static final String WEATHER_TYPE_WU = "6";//雾
    public static final String WEATHER_TYPE_CHENG = "7";//城
}
