/*
 * Provides location through Android's LocationManager. requestLocation checks permission and picks
 * the network provider if it is enabled, otherwise GPS. It then registers a LocationListener for a
 * single update or for updates at the requested interval. Results reach the caller as WGS84
 * LocationResultInfo stamped with the delivery time. callBackMap links each caller callback to its
 * listener. clearCallback unregisters that listener and drops the entry; this happens before each
 * new registration, after a registration error, and in removeLocationUpdate while permission is
 * granted. Request failures reach the caller through onLocationFailed with code -1.
 */
package com.dravoro.location.internal.third

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.widget.map.bean.LocationType

internal class NativeLocationImpl(private val context: Context) : KLocationService {

    private val nativeLocationManager: LocationManager? =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * One-shot listeners are stored here too. An entry stays until clearCallback runs for that
     * callback, even after the single update has arrived.
     */
    private val callBackMap = mutableMapOf<LocationChangeCallBack, LocationListener>()

    /**
     * Returns true when either fine or coarse location permission is denied, so callers go ahead
     * only when both are granted. Example: coarse granted and fine denied gives true, and the
     * request fails.
     */
    private fun checkPermission() =
        //判断权限
        (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_DENIED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED)

    /**
     * Unregisters and forgets the listener stored for this callback. A missing entry does nothing,
     * and exceptions from LocationManager are logged rather than rethrown.
     */
    private fun clearCallback(locationChangeCallBack: LocationChangeCallBack) {
        try {
            val locationListener = callBackMap[locationChangeCallBack]
            if (locationListener != null) {
                nativeLocationManager?.removeUpdates(locationListener)
                callBackMap.remove(locationChangeCallBack)
                LogUtil.d(
                    "KLocationService",
                    "removeLocationUpdate ->Native locationChangeCallBack:$locationChangeCallBack locationListener:$locationListener"
                )
            }
        } catch (e: Exception) {
            LogUtil.e(
                "KLocationService",
                "removeLocationUpdate -> Native Api 移除监听异常，exception= ${e.message}"
            )
        }
    }


    override fun getLocationFromCache(): LocationResultInfo? {
        return super.getLocationFromCache()
    }

    @SuppressLint("MissingPermission")
    override fun removeLocationUpdate(locationChangeCallBack: LocationChangeCallBack) {
        // With either permission denied, the stored listener stays registered and stays in
        // callBackMap.
        if (checkPermission()) {
            return
        }
        clearCallback(locationChangeCallBack)
        return
    }

    @SuppressLint("MissingPermission")
    override fun requestLocation(
        locationRequestParams: LocationRequestParams,
        locationChangeCallBack: LocationChangeCallBack
    ) {
        if (checkPermission()) {
            LogUtil.w("KLocationService", "requestLocation -> Native Api 定位失败，应用无定位权限！")
            locationChangeCallBack.onLocationFailed(-1, "no location permission")
            return
        }

        // A null LocationManager counts as both providers being disabled.
        val gpsProvider = nativeLocationManager?.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        ) ?: false
        val netWorkProvider =
            nativeLocationManager?.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            ) ?: false

        val locationListener: LocationListener = object : LocationListener {
            // Status changes are forwarded with an empty message. Provider enable and disable
            // events are ignored.
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                LogUtil.i(
                    "KLocationService",
                    "onStatusChanged -> Native Api 硬件设备状态发生变化 provider=$provider status=$status"
                )
                locationChangeCallBack.onStatusUpdate(provider, status, "")
            }

            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
            override fun onLocationChanged(location: Location) {
                LogUtil.i(
                    "KLocationService",
                    "onLocationChanged -> Native Api success location=$location"
                )
                // The timestamp is the time of delivery, not location.time as in the Google path,
                // so a fix that arrives late carries a newer time.
                locationChangeCallBack.onLocationChanged(
                    LocationResultInfo(
                        LocationType.TYPE_WGS84,
                        location.latitude,
                        location.longitude,
                        location.altitude,
                        System.currentTimeMillis(),
                        location.accuracy
                    )
                )
            }
        }

        try {
            LogUtil.i("KLocationService", "requestLocation -> Native Api start location request")

            //获取定位所有的方式中的最好方式，返回值可以有，也可以为null
            val provider = if (netWorkProvider) {
                LocationManager.NETWORK_PROVIDER
            } else if (gpsProvider) {
                LocationManager.GPS_PROVIDER
            } else null

            // Example: with network and GPS both enabled, the provider is NETWORK_PROVIDER. With
            // only GPS enabled, it is GPS_PROVIDER. With neither enabled, it is null and the
            // failure branch runs.
            if (provider != null) {
                // Removes any earlier listener for this callback, so each caller callback has at
                // most one active registration.
                clearCallback(locationChangeCallBack)
                if (locationRequestParams.isOnceOnly) {
                    nativeLocationManager?.requestSingleUpdate(
                        provider,
                        locationListener,
                        Looper.getMainLooper()
                    )
                } else {
                    // A minimum distance of 0 means updates are limited only by the requested
                    // interval.
                    nativeLocationManager?.requestLocationUpdates(
                        provider,
                        locationRequestParams.interval,
                        0f,
                        locationListener,
                        Looper.getMainLooper()
                    )
                }
                // The listener is stored only after the request call returns, so a registration
                // that throws leaves no entry.
                callBackMap[locationChangeCallBack] = locationListener
            } else {
                //定位方式都不可用，直接就结束了啊
                locationChangeCallBack.onLocationFailed(-1, "")
                LogUtil.w("KLocationService", "requestLocation -> Native Api 设备网络和GPS定位都没打开！")
            }
        } catch (e: Exception) {
            // Any exception from choosing a provider or registering lands here, and the caller is
            // told once through onLocationFailed.
            clearCallback(locationChangeCallBack)
            locationChangeCallBack.onLocationFailed(-1, "")
            e.printStackTrace()
            LogUtil.w(
                "KLocationService",
                "requestLocation -> Native Api 获取定位信息异常   exception: ${e.message}"
            )
        }

    }

    override fun toString(): String {
        return "Native API Location Service"
    }
}
