/*
 * Answers questions about the last-viewed destination by reading a LocalLastViewDst from
 * LocalKvCache under one fixed key and checking its area type and id. It builds city_ or country_
 * prefixed id strings for analytics reporting. It also picks the destination name for the current
 * language from the per-language map.
 */
package com.ralvonex.modules.local;

import android.text.TextUtils;

import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.util.Map;

public class LocalManagerBiz {

    public static LocalLastViewDst mLocalCurrentDst;


    /**
     * 适配GA3上报,后台要求的格式
     */
    public static String geGaLastDestinationId() {

        // The city check runs first, and each call reads the cache anew. With type city and id 42
        // this returns city_42. With an id of 0 or below, or a type other than 0 or 1, it returns
        // an empty string.
        if (localLastIsCity()) {
            return "city_" + localLastIsCityId();
        } else if (localLastIsCountry()) {
            return "country_" + localLastIsCountryId();
        } else {
            return "";
        }
    }

    public static String geGaLsbDestinationId(LocalLastViewDst dstStore ) {

        // Same format as above, but taken from the given object rather than the cache. A null
        // object or a non-positive id gives an empty string.
        if (dstStore != null && dstStore.dravoro_id > 0 && dstStore.dravoro_area_type == LocalLastDstType.TYPE_CITY) {
            return "city_" + dstStore.dravoro_id;
        } else if (dstStore != null && dstStore.dravoro_id > 0 && dstStore.dravoro_area_type == LocalLastDstType.TYPE_COUNTRY) {
            return "country_" + dstStore.dravoro_id;
        } else {
            return "";
        }
    }

    /**
     * 获取最终展示给用户的,LastDst的名字,根据当前语言,如果存在,那么就直接展示,如果不存在,那么就直接返回null
     */
    public static String getSupportDestinationName(Map<String, String> names) {
        if (names == null) {
            return null;
        }

        String languuage = LanguageUtils.languageService().getCurrentLanguageSymbol();
        // Matches only the exact language symbol key. A key that is present with a null value also
        // yields null.
        if (names.containsKey(languuage)) {
            return names.get(languuage);
        } else {
            return null;
        }
    }

    /**
     * 当前最后浏览的Dst在当前语言环境下,是否能够显示出正常的界面
     */
    public static boolean lastViewSupportDestination() {
        LocalLastViewDst lastDst = LocalKvCache.getInstance().getParcelable("local_last_view_destination_key", LocalLastViewDst.class, null);

        if (lastDst != null && lastDst.i18n_map != null) {
            // An empty name counts as unsupported, the same as a missing one.
            return !TextUtils.isEmpty(getSupportDestinationName(lastDst.i18n_map));
        } else {
            return false;
        }
    }

    /**
     * Local第一次加载时是否是city界面
     */
    public static boolean localLastIsCity() {
        return localLastIsCityId() > 0;
    }

    /**
     * Local第一次加载时指定city的id,如果不是city,返回0
     */
    public static int localLastIsCityId() {
        LocalLastViewDst lastDst = LocalKvCache.getInstance().getParcelable("local_last_view_destination_key", LocalLastViewDst.class, null);

        // An id stored with type city is returned as is, even if it is zero or negative.
        // localLastIsCity then treats any value not above 0 as not a city.
        if (lastDst != null && lastDst.dravoro_area_type == LocalLastDstType.TYPE_CITY) {
            return lastDst.dravoro_id;
        } else {
            return 0;
        }
    }

    /**
     * Local第一次加载时是否是country界面
     */
    public static boolean localLastIsCountry() {
        return localLastIsCountryId() > 0;
    }

    /**
     * Local第一次加载时指定country的id,如果不是country,返回0
     */
    public static int localLastIsCountryId() {
        LocalLastViewDst lastDst = LocalKvCache.getInstance().getParcelable("local_last_view_destination_key", LocalLastViewDst.class, null);

        if (lastDst != null && lastDst.dravoro_area_type == LocalLastDstType.TYPE_COUNTRY) {
            return lastDst.dravoro_id;
        } else {
            return 0;
        }
    }
}
