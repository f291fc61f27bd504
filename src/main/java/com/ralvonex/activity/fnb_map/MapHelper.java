/*
 * Starts one of three map screens (a titled place with address and snippet, a city's hot
 * activities, or a country's hot cities) and picks the Google Maps or the Mapbox version on each
 * call. All three methods use the same rule. The Google screen starts only when
 * AppUtil.checkPlayServices reports true and the debug switch read from TestKvCache is off;
 * otherwise the Mapbox screen starts. Arguments pass unchanged to the chosen activity's starter.
 */
package com.ralvonex.activity.fnb_map;

import android.content.Context;

import com.selrorex.city_introduce.CityMapGoogleMapActivity;
import com.selrorex.city_introduce.CityMapMapBoxActivity;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.introduce.CountryMapGoogleMapActivity;
import com.ralvonex.country.introduce.CountryMapMapBoxActivity;
import com.ralvonex.utils.AppUtil;

import java.util.ArrayList;

public class MapHelper {
    public static void startFnbMapActivity(Context context, String title, String address, String snippet) {
        // The switch defaults to false when unset, so without a debug override the choice rests on
        // the Play services check alone.
        boolean test_useMapbox = TestKvCache.getInstance(context).getBoolean("DEBUG_SWITCH_FNB_FORCE_USE_MAPBOX", false);
        if (AppUtil.checkPlayServices(context) && !test_useMapbox) {
            FnbMapGoogleActivity.actionStart(context, title, address, snippet);
        } else {
            FnbMapMapBoxActivity.actionStart(context, title, address, snippet);
        }
    }

    public static void startCityHotActivitiesMapActivity(Context context, ArrayList<GroupItem> list, final double cityLatitude, final double cityLongitude) {
        // The same key is read by all three methods, so one debug switch forces Mapbox for every
        // map screen here.
        boolean test_useMapbox = TestKvCache.getInstance(context).getBoolean("DEBUG_SWITCH_FNB_FORCE_USE_MAPBOX", false);
        if (AppUtil.checkPlayServices(context) && !test_useMapbox) {
            CityMapGoogleMapActivity.actionStart(context, list, cityLatitude, cityLongitude);
        } else {
            CityMapMapBoxActivity.actionStart(context, list, cityLatitude, cityLongitude);
        }
    }

    public static void startCountryHotCitiesMapActivity(Context context, ArrayList<CountryBean.ResultBean.HotCitiesBean> list) {
        boolean test_useMapbox = TestKvCache.getInstance(context).getBoolean("DEBUG_SWITCH_FNB_FORCE_USE_MAPBOX", false);
        if (AppUtil.checkPlayServices(context) && !test_useMapbox) {
            CountryMapGoogleMapActivity.start(context, list);
        } else {
            CountryMapMapBoxActivity.start(context, list);
        }
    }
}
