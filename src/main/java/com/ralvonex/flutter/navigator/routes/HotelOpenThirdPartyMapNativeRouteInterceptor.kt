/*
 * Shows a native map bottom sheet for a hotel location requested from Flutter. doubleOf reads the
 * coordinates and accepts either numbers or numeric strings. The end point is required, and a full
 * start point switches the sheet into navigation mode with a start name and coordinates.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.activity.navigation.MapHelper

class HotelOpenThirdPartyMapNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    /**
     * Returns null for a missing key, a non-numeric string such as "abc", or any other type; both
     * "31.2" and 31.2 give 31.2.
     */
    private fun Map<String, Any?>.doubleOf(key: String): Double? {
        return when (val value = this[key]) {
            is Number -> value.toDouble()
            is String -> value.toDoubleOrNull()
            else -> null
        }
    }

    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if (routeName != "dravoro-native://hotels/open_third_party_map") {
            return false
        }

        // Once the route matches, it is always claimed: null arguments or a missing end coordinate
        // return true without showing anything.
        if (arguments == null) {
            return true
        }

        val endLat = arguments.doubleOf("end_lat")
            ?: return true
        val endLng = arguments.doubleOf("end_lng")
            ?: return true

        val startLat = arguments.doubleOf("start_lat")
        val startLng = arguments.doubleOf("start_lng")
        // Both start_lat and start_lng must parse. With start_lat 1.0 and no start_lng, all start
        // values are passed as null and the sheet shows only the destination.
        val isNavigate = startLat != null && startLng != null

        MapHelper.initBottomSheetDialog(
            activityContext,
            endLat,
            endLng,
            arguments["end_name"]?.toString() ?: "",
            nameStart = if (isNavigate) arguments["start_name"]?.toString() ?: "" else null,
            latitudeStart = if (isNavigate) startLat else null,
            longitudeStart = if (isNavigate) startLng else null,
        ).show()

        return true
    }
}
