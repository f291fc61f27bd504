/*
 * Keeps the last known coordinates and the city id they belong to in process-wide mutable state.
 * It hands the coordinates out only while location permission is granted and the requested city
 * matches that stored id.
 */
package com.ralvonex.modules.fnb_module.vertical.util

import android.Manifest
import android.content.Context
import android.text.TextUtils
import com.dravoro.base_library.permisson.PermissionBiz

object FnbLatLngUtils {

    @JvmStatic
    var userLatLngCityId: String? = null
    @JvmStatic
    var currentLatLng: String? = null

    @JvmStatic
    fun getUserLatLng(context: Context, cityId: String): String? {
        // The cityId passed in is non-null, so an unset stored city never matches. A stored "12"
        // with a request for "12" returns currentLatLng, and a request for "13" returns null.
        return if (hasLocationPermission(context) && TextUtils.equals(userLatLngCityId, cityId)) {
            currentLatLng
        } else {
            null
        }
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        return PermissionBiz.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
