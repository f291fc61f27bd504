/*
 * Opens one of two map pages through the router, packing the search parameters into a single
 * parcelable start-parameter object.
 */
package com.ralvonex.modules.fnb_module.map.helper;

import android.content.Context;

import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.modules.fnb_module.external.param.FnbMapPageStartParams;
import com.ralvonex.net.HMApi;

/**
 * desc: map helper
 */
public class MapHelper {

    public static void startFnbMapActivity(Context context, String lat, String lon,
                                           String radius, String peopleNumber,
                                           String date, String timed,
                                           String location, String placeId, String categoryIds, String themeIds,
                                           String sortType, String keywords) {
        // Debug switch read from the test key-value cache; it defaults to false.
        boolean forceMapbox = TestKvCache.getInstance(context).getBoolean(TestKvCache.DEBUG_SWITCH_FNB_FORCE_USE_MAPBOX, false);
        // Uses the Google route only when Play services are available and the debug switch is off.
        // If either condition fails, for example on a device without Play services, the map_box
        // route is used.
        String pageUrl = (GoogleServiceUtils.checkPlayServices(context)&&!forceMapbox) ? "dravoro-native://fnb/restaurants_map_google" : "dravoro-native://fnb/restaurants_map_map_box";
        RouterRequest.Builder builder = new RouterRequest.Builder(context, pageUrl);
        // All the caller's strings go through unchanged and in order, together with the URL from
        // HMApi.fnbVerticalMap().
        builder.getExtraBundle().putParcelable("fnb_page_start_param_key", new FnbMapPageStartParams(HMApi.fnbVerticalMap(), lat, lon, radius, peopleNumber, date, timed, location, placeId, categoryIds, themeIds, sortType, keywords));
        Cable.get().openInternal(builder.build());
    }
}
