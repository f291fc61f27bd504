/*
 * Provides location through the fused provider of Google Play services. requestLocation first
 * checks that Play services is available and that location permission is granted, then reads the
 * last known location. A one-shot request delivers that fix. A continuous request registers a
 * LocationCallback built from the LocationRequest that GoogleLocationAdapter produces. callBackMap
 * links each caller callback to its LocationCallback, so removeLocationUpdate can unregister it
 * later, and a new continuous request for the same callback removes the earlier registration
 * first. Request failures reach the caller through onLocationFailed with code -1.
 */
package com.dravoro.location.internal.third

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.widget.map.bean.LocationType
import com.dravoro.location.internal.adapter.GoogleLocationAdapter

internal class GoogleLocationImpl(context: Context) : KLocationService {

    companion object {
        /**
         * Returns true only when the Play services check gives SUCCESS. An exception from the
         * check is logged and mapped to -1, which makes the result false.
         */
        fun googleApiServiceAvailable(context: Context): Boolean {
            val resultCode: Int =
                try {
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                } catch (e: Exception) {
                    LogUtil.e(
                        "KLocationService",
                        "googleApiServiceAvailable -> Google Api check has exception",
                        e
                    )
                    -1
                }
            return resultCode == ConnectionResult.SUCCESS
        }
    }

    /**
     * The client is built once per instance from the constructor's context, and every request and
     * removal on this instance goes through it.
     */
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)//获取fusedLocationClient对象

    /**
     * Maps each caller callback to the LocationCallback registered for it, so that continuous
     * updates can later be removed by the caller's own object. One-shot requests never add an
     * entry.
     */
    private val callBackMap = mutableMapOf<LocationChangeCallBack, LocationCallback>()
    private val locationRequestParamsAdapter = GoogleLocationAdapter()

    /**
     * Uses the fix time of the location, so a cached last location keeps its original time.
     */
    private fun transfer(location: Location): LocationResultInfo {
        // The result is tagged as WGS84, and latitude, longitude, altitude and accuracy are copied
        // from the Location unchanged.
        return LocationResultInfo(
            LocationType.TYPE_WGS84,
            location.latitude,
            location.longitude,
            location.altitude,
            location.time,
            location.accuracy,
        )
    }

    /**
     * Runs only from the lastLocation listener in requestLocation. A one-shot request gets the
     * given location converted and delivered at once. A continuous request starts fused updates,
     * and later results arrive through the LocationCallback built below.
     */
    @SuppressLint("MissingPermission")
    private fun updateLocation(
        locationRequestParams: LocationRequestParams,
        locationChangeCallBack: LocationChangeCallBack,
        location: Location
    ) {
        if (locationRequestParams.isOnceOnly) {
            LogUtil.i(
                "KLocationService",
                "requestSingleUpdateLocation ->  Google Api onComplete success 定位结果:$location"
            )
            locationChangeCallBack.onLocationChanged(transfer(location))
        } else {
            val locationRequest =
                locationRequestParamsAdapter.getRealRequestInfo(locationRequestParams)
            val locationCallback: LocationCallback =
                object : LocationCallback() {
                    // Availability changes are only logged and are not passed to the caller.
                    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                        LogUtil.i(
                            "KLocationService",
                            "onLocationAvailability -> Google Api locationAvailability=$locationAvailability"
                        )
                    }

                    // Only lastLocation of each batch is forwarded. A batch without a location is
                    // reported as a failure, but the registration stays active and later batches
                    // still arrive.
                    override fun onLocationResult(locationResult: LocationResult) {
                        val location = locationResult.lastLocation
                        if (null != location) {
                            LogUtil.i(
                                "KLocationService",
                                "onLocationResult -> Google Api Success to get location=$location"
                            )
                            locationChangeCallBack.onLocationChanged(transfer(location))
                        } else {
                            LogUtil.w(
                                "KLocationService",
                                "onLocationResult -> Google Api Failed to get location=null "
                            )
                            locationChangeCallBack.onLocationFailed(-1, "")
                        }
                    }
                }

            LogUtil.i("KLocationService", "requestLocation -> Google Api start get location")
            // An earlier LocationCallback for the same caller's callback is removed first.
            removeLocationUpdate(locationChangeCallBack)
            // Updates are delivered on the main looper, so the caller's callback runs on the main
            // thread.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            // Keyed by the caller's callback; a second continuous request with the same callback
            // replaces the entry after the earlier LocationCallback was removed above.
            callBackMap[locationChangeCallBack] = locationCallback
        }
    }

    override fun getLocationFromCache(): LocationResultInfo? {
        return super.getLocationFromCache()
    }

    /**
     * Does nothing when the callback has no entry, for example after a one-shot request or a
     * second removal. Exceptions from the client are logged and not passed on.
     */
    override fun removeLocationUpdate(locationChangeCallBack: LocationChangeCallBack) {
        try {
            val locationCallback = callBackMap[locationChangeCallBack]
            if (locationCallback != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback)
                callBackMap.remove(locationChangeCallBack)
                LogUtil.e(
                    "KLocationService",
                    "removeLocationUpdate ->Google locationChangeCallBack:$locationChangeCallBack locationCallback:$locationCallback"
                )
            }

        } catch (e: Exception) {
            LogUtil.e(
                "KLocationService",
                "removeLocationUpdate -> Google Api has exception: ${e.message}"
            )
        }
    }

    override fun requestLocation(
        locationRequestParams: LocationRequestParams,
        locationChangeCallBack: LocationChangeCallBack
    ) {
        // Play services availability and permissions are checked against the request's context,
        // not the context given to the constructor.
        if (!googleApiServiceAvailable(locationRequestParams.context)) {
            LogUtil.w(
                "KLocationService",
                "requestLocation -> Google Api google service not available"
            )
            locationChangeCallBack.onLocationFailed(
                -1,
                "Google Api google service not available"
            )
            return
        }

        // Proceeds if either fine or coarse is granted. When both are denied it reports a failure
        // through the callback and returns.
        if (ContextCompat.checkSelfPermission(
                locationRequestParams.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED &&
            ContextCompat.checkSelfPermission(
                locationRequestParams.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            locationChangeCallBack.onLocationFailed(
                -1,
                "Google Api location permission denied"
            )
            return
        }

        LogUtil.i("KLocationService", "requestLocation -> Google Api start location request")

        // Continuous updates are registered once lastLocation completes, even when it is null;
        // a one-shot request with a null lastLocation fails.
        fusedLocationClient.lastLocation
            .addOnCompleteListener { task: Task<Location> ->
                try {
                    // The listener is added without an executor, so Play services runs it on the
                    // main thread. task.result throws when the lastLocation task failed, and the
                    // catch below turns that into onLocationFailed.
                    val location = task.result
                    if (null != location) {
                        // For a continuous request, the caller's first result comes from the
                        // LocationCallback, not from this last location.
                        updateLocation(locationRequestParams, locationChangeCallBack, location)
                    } else if (!locationRequestParams.isOnceOnly) {
                        updateLocation(locationRequestParams, locationChangeCallBack, Location(""))
                    } else {
                        LogUtil.w(
                            "KLocationService",
                            "onLocationResult -> Google Api Failed to get location=null "
                        )
                        // A one-shot request with no last known location asks for no fresh fix and
                        // ends in failure with an empty message.
                        locationChangeCallBack.onLocationFailed(-1, "")
                    }
                } catch (e: Exception) {
                    LogUtil.e(
                        "KLocationService",
                        "requestLocation -> Google Api exception=${e.message}"
                    )
                    locationChangeCallBack.onLocationFailed(-1, "")
                }

            }
    }

    override fun toString(): String {
        return "Google Location Service"
    }
}
