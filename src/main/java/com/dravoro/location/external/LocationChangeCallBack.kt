/*
 * Receiver for location results. Only onLocationChanged must be implemented; failure and status
 * updates default to doing nothing.
 */
package com.dravoro.location.external

import com.dravoro.location.external.bean.LocationResultInfo

interface LocationChangeCallBack {

    fun onLocationChanged(locationInfo: LocationResultInfo)

    fun onLocationFailed(errorCode: Int, errorMessage: String)
    {

    }

    fun onStatusUpdate(name: String?, status: Int, desc: String?)
    {

    }
}
