/*
 * Builds the argument map for the search result route. Every overload ends in the nine-argument
 * pushSearchResultFlutter. That method always sets the query and the from-search-home flag. It
 * adds front tree ids, a city or country target and a location only when they hold non-empty
 * values, then hands the map to openSearchResultPage.
 */
package com.ralvonex.search;

import android.content.Context;

import com.dravoro.router.Cable;

import java.util.HashMap;

public class SearchResultABTestUtil {


    public static final String PARAMS_TYPE = "type";
    public static final String PARAMS_QUERY = "query";
    public static final String PARAMS_LOCATION_TYPE = "location_type";
    public static final String PARAMS_LOCATION = "location";
    public static final String PARAMS_COUNTRY_ID = "country_id";
    public static final String PARAMS_COUNTRY_NAME = "country_name";
    public static final String PARAMS_CITY_ID = "city_id";
    public static final String PARAMS_CITY_NAME = "city_name";

    public static final String SEARCH_PATH = "search_path";
    public static final String VALUE_COUNTRY = "country";
    public static final String VALUE_CITY = "city";


    public static void openSearchResultPage(HashMap map, Context context) {
        Cable.get().openInternal(context, "dravoro-flutter://search/search_result", map);
    }

    /**
     * Remaps searchType 3 to 2 and sets the flag "1" only for searchType 0. For example, 0 gives
     * searchType 0 with flag "1" and no city or country entries, while 3 takes the country branch
     * with flag "".
     */
    public static void intentSearchResultPage(Context context, String query, String id, String name, int searchType) {
        pushSearchResultFlutter(query, id, name, searchType == 3 ? 2 : searchType, searchType == 0 ? "1" : "", "", context);
    }


    public static void pushSearchResultFlutter(String query, String id, String name, int searchType, String is_from_search_home, String front_tree_ids, Context context) {
        pushSearchResultFlutter(query, id, name, searchType, is_from_search_home, front_tree_ids, null, null, context);
    }

    /**
     * Only searchType 1 (city) and 2 (country) add a target, and only when id is non-empty. A name
     * without an id is dropped. A name with an id is stored even when null. The query and
     * is_from_search_home are stored even when null.
     */
    public static void pushSearchResultFlutter(String query, String id, String name, int searchType, String is_from_search_home, String front_tree_ids, String location, String locationType, Context context) {

        HashMap map = new HashMap();
        map.put(PARAMS_QUERY, query);
        map.put("is_from_search_home", is_from_search_home);
        if (front_tree_ids != null && !front_tree_ids.isEmpty()) {
            map.put("front_tree_ids", front_tree_ids);
        }
        if (searchType == 1) {// 为城市的时候
            if (id != null && !id.isEmpty()) {
                map.put(PARAMS_TYPE, VALUE_CITY);
                map.put(PARAMS_CITY_ID, id);
                map.put(PARAMS_CITY_NAME, name);
            }
        }
        // Values 1 and 2 never overlap, so at most one target type is written.
        if (searchType == 2) {
            if (id != null && !id.isEmpty()) {
                map.put(PARAMS_TYPE, VALUE_COUNTRY);
                map.put(PARAMS_COUNTRY_ID, id);
                map.put(PARAMS_COUNTRY_NAME, name);
            }
        }
        // location_type is added only together with a non-empty location, so a type given without
        // a location is dropped.
        if (location != null && !location.isEmpty()) {
            map.put("location", location);
            if (locationType != null && !locationType.isEmpty()) {
                map.put("location_type", locationType);
            }
        }
        openSearchResultPage(map, context);
    }


    /**
     * 封装打开result页面
     */
    public static void intentSearchResultPage(
            Context context,
            String query, String id, String name, int searchType, String front_tree_ids, String location,
            String is_from_search_home
    ) {
        // The location is forwarded without a location type.
        pushSearchResultFlutter(query, id, name, searchType, is_from_search_home, front_tree_ids, location, null, context);
    }

}
