/*
 * Returns KeplerHelper's hit result for the "search_hit_filter" experiment key.
 */
package com.ralvonex.country.util;

import com.dravoro.cs_kepler.KeplerHelper;

public class FilterExperimentUtil {

    public static boolean hitExperiment() {
        return KeplerHelper.isHitExperiment("search_hit_filter");
    }
}
