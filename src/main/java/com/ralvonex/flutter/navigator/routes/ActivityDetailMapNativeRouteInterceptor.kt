/*
 * Turns a Flutter request for the activity detail map route into a native full-map page. The
 * "address" argument is parsed into latitude and longitude and passed through adjustLatLngInChina.
 * The result is packed, with the address description and Google place id, into FullMapStartParams
 * and opened through KRouter. The route is claimed whenever its name matches and arguments exist,
 * so a missing or empty address opens nothing but still stops other handlers.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.graphics.PointF
import com.dravoro.base.business.map.start_params.FullMapStartParams
import com.dravoro.base.business.util.GPSUtil
import com.dravoro.base_library.utils.MapUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

class ActivityDetailMapNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if (routeName == "dravoro://activity_detail_map" && arguments != null) {
            val address = arguments["address"]
            if (address != null && address is String && address.isNotEmpty()) {
                // The value is split on commas into latitude then longitude, as in "22.3,114.1"; a
                // value with no comma has no second element, so an empty string is used in its place.
                val addressList = address.split(",")
                    // Both parts are converted to Double first; adjustLatLngInChina returns them
                    // in the same latitude-then-longitude order, which is how the next two
                    // assignments read them back.
                    val latLon = adjustLatLngInChina(StringUtils.convertToDouble(addressList[0], 0.0), StringUtils.convertToDouble(addressList.getOrElse(1) { "" }, 0.0))

                val fullMapParams = FullMapStartParams()
                fullMapParams.lat = latLon[0]
                fullMapParams.lon = latLon[1]
                fullMapParams.name = arguments["address_desc"]?.toString()
                fullMapParams.place_id = arguments["google_place_id"]?.toString()

                KRouter.get().startPage(
                    StartPageConfig.with(activityContext, "map/fullMap")
                        .startParam(fullMapParams)
                        .build()
                )
            }
            return true
        }
        return false
    }

    /**
     * 位于中国地区内的坐标由 GCJ02 转换为 GPS84，其他地区不转换
     */
    fun adjustLatLngInChina(latitude: Double, longitude: Double): DoubleArray {
        // The point is tested against the polygon from MapUtils.getChinaAreaPolygon with latitude
        // as x and longitude as y, both narrowed to Float; only a point inside is converted.
        return if (MapUtils.pointInPolygon(
                PointF(
                    latitude.toFloat(),
                    longitude.toFloat()
                ), MapUtils.getChinaAreaPolygon()
            )
        ) {
            GPSUtil.gcj02_To_Gps84(latitude, longitude)!!
        } else {
            doubleArrayOf(latitude, longitude)
        }
    }
}
