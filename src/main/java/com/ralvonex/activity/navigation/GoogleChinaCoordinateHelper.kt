package com.ralvonex.activity.navigation

import com.google.android.gms.maps.model.LatLng

/**
 * Coordinates for the Google map widget: inside mainland China Google's tiles are drawn in GCJ-02,
 * so a WGS-84 point is moved the way [MapHelper.adjustLatLngInChinaGoogle] does it (elsewhere it
 * stays as it is), as a Google [LatLng] the map calls take.
 */
object GoogleChinaCoordinateHelper {

    @JvmStatic
    fun adjustLatLngInChinaGoogle(lat: Double, lon: Double): LatLng {
        val adjusted = MapHelper.adjustLatLngInChinaGoogle(lat, lon)
        return LatLng(adjusted.lat, adjusted.lng)
    }
}
