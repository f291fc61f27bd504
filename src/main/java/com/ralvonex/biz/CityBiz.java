/*
 * Decides whether temperatures show in Celsius or Fahrenheit, converts Celsius to Fahrenheit and
 * maps weather codes to drawables. The user's choice is stored as "c" or "f" under
 * SELECT_TEMPERATURE, and a saved choice always wins over the value the caller supplies.
 */
package com.ralvonex.biz;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.ralvonex.R;

/**
 * 设置和City相关的Biz
 */

public class CityBiz {

    /**
     * Only "f" or "F" gives false; null, "" and any other text, such as "x", count as Celsius.
     */
    public static boolean isCelsius(String str) {//str = c/f
        if (TextUtils.isEmpty(str)) { //默认为摄氏度
            return true;
        } else {
            if (TextUtils.equals(str.toLowerCase(), "f")) { //f
                return false;
            } else {
                return true;
            }
        }
    }

    public static long convertTemperatureC2F(double temperature_c) {
        // Converts and then rounds half up: 25 gives 77, and 36.6 gives 97.88, which rounds to 98.
        return Math.round(temperature_c * 1.8 + 32);
    }

    /**
     * Reads the saved choice first. tempInfo is used only when nothing has been saved, which shows
     * up as the default "".
     */
    public static boolean isShowTemperatureC(Context context, String tempInfo) {
        //tempInfo: 摄氏度 c , 华氏度 f
        //这里几种可能
        // 1: 客户端之前没设置过温度，即默认的
        // 2: 之前设置过， c 摄氏度 f 华氏度
        String value = CommonKvCache.getInstance(context).getString(CommonKvCache.SELECT_TEMPERATURE, "");
        //如果没设置，用传入的值
        if (TextUtils.isEmpty(value)) {
            return isCelsius(tempInfo);
        } else {
            //如果设置过，用设置过的值
            return isCelsius(value);
        }
    }

    /**
     * Icon of a weather code "1" to "7" (weather_1 .. weather_7); null or any other code gives weather_1.
     */
    public static int getWeatherIcon(String code) {
        if (TextUtils.equals(code, "2")) {
            return R.drawable.weather_2;
        } else if (TextUtils.equals(code, "3")) {
            return R.drawable.weather_3;
        } else if (TextUtils.equals(code, "4")) {
            return R.drawable.weather_4;
        } else if (TextUtils.equals(code, "5")) {
            return R.drawable.weather_5;
        } else if (TextUtils.equals(code, "6")) {
            return R.drawable.weather_6;
        } else if (TextUtils.equals(code, "7")) {
            return R.drawable.weather_7;
        }
        return R.drawable.weather_1;
    }

    /**
     * saveTemperatureC and saveTemperatureF write the two values that isShowTemperatureC reads
     * back.
     */
    public static void saveTemperatureC(Context context) {
        CommonKvCache.getInstance(context).putString(CommonKvCache.SELECT_TEMPERATURE, "c"); //摄氏度
    }

    public static void saveTemperatureF(Context context) {
        CommonKvCache.getInstance(context).putString(CommonKvCache.SELECT_TEMPERATURE, "f"); //华氏度
    }
}
