package com.ralvonex.biz;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvonex.R;
import com.ralvonex.activity.CityActivityNew;
import com.ralvonex.activity.JRPassActivity;

/**
 * JR pass 相关方法
 */
public class JRPassBiz {

    /**
     * Rail city id that selects the JR pass icon in getCityIcon; compared as a string, so "100"
     * matches and " 100" does not.
     */
    public static final String JRPASS_CITY_ID = "100";
    public static final String CITY_TYPE_RAIL = "rail";

    /**
     * Any id other than exactly JRPASS_CITY_ID, including null, falls back to the generic location
     * icon.
     */
    public static int getCityIcon(String cityId) {
        if (TextUtils.equals(cityId, JRPASS_CITY_ID)) {//cityId 100 对应 JR Pass，显示icon_jrpass
            return R.drawable.icon_jrpass;
        } else {//其他显示icon_location_dark
            return R.drawable.icon_location_dark;
        }
    }

    /**
     * Same icon choice as getCityIcon, but keyed on city type; null or any other type gets the
     * location icon.
     */
    public static int getCityIconByType(String cityType) {
        if (TextUtils.equals(cityType, CITY_TYPE_RAIL)) {//cityType为 rail 的使用icon_jrpass
            return R.drawable.icon_jrpass;
        } else {//其他显示icon_location_dark
            return R.drawable.icon_location_dark;
        }
    }

    /**
     * Intent for the page of a city: the JR Pass page when cityId is JRPASS_CITY_ID, else the city
     * page (which then uses its default start_from).
     */
    public static Intent jumpCityViewOrJRPass(Context context, String cityId) {
        if (TextUtils.equals(cityId, JRPASS_CITY_ID)) {
            return new Intent(context, JRPassActivity.class);
        }
        Intent intent = new Intent(context, CityActivityNew.class);
        intent.putExtra(CityActivityNew.INTENT_DATA_CITY_ID, cityId);
        return intent;
    }

    /**
     * Same as jumpCityViewOrJRPass(Context, String); the city page also gets startFrom (101: its
     * back goes to the home page).
     */
    public static Intent jumpCityViewOrJRPass(Context context, String cityId, int startFrom) {
        Intent intent = jumpCityViewOrJRPass(context, cityId);
        if (!TextUtils.equals(cityId, JRPASS_CITY_ID)) {
            intent.putExtra(CityActivityNew.INTENT_DATA_START_FROM, startFrom);
        }
        return intent;
    }
}
