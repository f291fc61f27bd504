/*
 * Converts the library's request parameters into a Play Services LocationRequest. It copies the
 * caller's interval and always asks for high-accuracy priority.
 */
package com.dravoro.location.internal.adapter

import com.google.android.gms.location.LocationRequest
import com.dravoro.location.external.LocationRequestParams

class GoogleLocationAdapter : LocationInfoAdapter<LocationRequest> {

    override fun getRealRequestInfo(locationRequestParams: LocationRequestParams): LocationRequest {
        return LocationRequest().apply {
            interval = locationRequestParams.interval
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }
}
