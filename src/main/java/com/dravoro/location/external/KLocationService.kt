/*
 * Contract for a location provider. Callers pass request parameters and a callback to
 * requestLocation on the main thread, and later remove that same callback. getLocationFromCache
 * returns null unless an implementation overrides it.
 */
package com.dravoro.location.external

import androidx.annotation.MainThread
import com.dravoro.location.external.bean.LocationResultInfo

interface KLocationService {

    companion object
    {
        const val LOG_TAG = "KLocationService"
        const val LOCATION_SERVICE_KEY = "KLocationService"
    }

    @MainThread
    fun requestLocation(
        locationRequestParams: LocationRequestParams,
        locationChangeCallBack: LocationChangeCallBack
    );

    fun getLocationFromCache(): LocationResultInfo? {
        return null
    }

    @MainThread
    fun removeLocationUpdate(locationChangeCallBack: LocationChangeCallBack)
}
