/*
 * Picks the country page route from an experiment: getCountryRouteUrl returns the Flutter address
 * when the experiment group is "Test", and the native address otherwise.
 */
package com.ralvonex.country.util

import com.dravoro.cs_kepler.KeplerHelper

object CountryRevampExperimentUtil {

    private const val FLUTTER_URL = "dravoro-flutter://consume_platform/country"
    private const val NATIVE_URL = "dravoro-native://consume_platform/country"
    private const val EXPERIMENT_NAME = "country_page_revamp_new"
    private const val TEST = "Test"

    @JvmStatic
    fun getCountryRouteUrl(): String {
        return if (isHitFlutterRevamp()) {
            FLUTTER_URL
        } else {
            NATIVE_URL
        }
    }

    @JvmStatic
    fun isHitFlutterRevamp(): Boolean {
        // Any other returned value, null included, compares unequal and falls back to native.
        return KeplerHelper.getEffectExperimentGroupName(EXPERIMENT_NAME) == TEST
    }
}
