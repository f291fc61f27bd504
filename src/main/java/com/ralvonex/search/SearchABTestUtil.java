/*
 * Opens the search home route through the app router, optionally with a parameter map. The
 * overloads fill that map with city or country values and a keyword under the key constants.
 * sendEventHome posts a named event with no payload to the event center.
 */
package com.ralvonex.search;

import android.content.Context;

import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.router.Cable;

import java.util.HashMap;

public class SearchABTestUtil {
    public static final String PARAMS_CITY_ID = "city_id";
    public static final String PARAMS_CITY_NAME = "city_name";
    public static final String PARAMS_COUNTRY_ID = "country_id";
    public static final String PARAMS_COUNTRY_NAME = "country_name";

    public static final String PARAMS_KEY_WORD = "key_word";

    /**
     * A null map opens the route with no arguments. Any non-null map, even an empty one, is passed
     * on as given.
     */
    public static void openSearchPage(Context context, HashMap params) {
        if (params != null) {
            Cable.get().openInternal(context, "dravoro-flutter://search/search_home", params);
        } else {
            Cable.get().openInternal(context, "dravoro-flutter://search/search_home");
        }
    }

    public static void intentSearchPage(Context context) {
        openSearchPage(context, null);
    }

    public static void sendEventHome() {
        FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_search_result_top_search_click", null);
    }

    /**
     * The type argument is stored as the city id, next to the city name.
     */
    public static void intentSearchPage(Context context, String type, String name) {
        HashMap map = new HashMap();
        map.put(PARAMS_CITY_ID, type);
        map.put(PARAMS_CITY_NAME, name);
        openSearchPage(context, map);
    }

    /**
     * The country id is added only when type is non-empty. The country name is always added, even
     * when null.
     */
    public static void intentSearchPage(Context context, String type, String name, int searchType) {
        HashMap map = new HashMap();
        if (type != null && !type.isEmpty()) {
            map.put(PARAMS_COUNTRY_ID, type);
        }
        map.put(PARAMS_COUNTRY_NAME, name);
        openSearchPage(context, map);
    }

    /**
     * Same map as the four-argument overload, plus the keyword, which is stored even when null.
     */
    public static void intentSearchPage(Context context, String type, String name, int searchType, String keyWord) {
        HashMap map = new HashMap();
        if (type != null && !type.isEmpty()) {
            map.put(PARAMS_COUNTRY_ID, type);
        }
        map.put(PARAMS_COUNTRY_NAME, name);
        map.put(PARAMS_KEY_WORD, keyWord);
        openSearchPage(context, map);
    }
}
