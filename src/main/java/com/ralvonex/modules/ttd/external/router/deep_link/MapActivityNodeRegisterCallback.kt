/*
 * Turns a routed deep link whose "address" query holds "lat,lng" into the native activity-map
 * route, with coordinates inside the China polygon converted from GCJ-02 to WGS-84 first.
 * registered hooks the node's parser to parseMapRequest. parseMapRequest reads the query from
 * relativeNodePath, builds the params map, and either completes with the map route or hands the
 * request on with next(). adjustLatLngInChina does the coordinate conversion.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.graphics.PointF
import android.net.Uri
import com.dravoro.base.business.util.GPSUtil
import com.dravoro.base_library.utils.MapUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class MapActivityNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser{ request,
                             callback ->
            parseMapRequest(
                this,
                request,
                callback
            )
        }
    }

    companion object{
        fun parseMapRequest(
            mapActivityNodeRegisterCallback: MapActivityNodeRegisterCallback,
            routerRequest: RouterRequest,
            routerCallback: IRouterCallback
        ) {
            val nodeUri = Uri.parse(routerRequest.relativeNodePath)
            val params= mutableMapOf<String,Any?>()
            // This entry is only emitted when an address is present; on the next() branch the
            // whole params map is discarded.
            if(routerRequest.originalPageUrl.contains("www.google.com.ph/maps/place")){
                //google map
                params["google_map_url"]= routerRequest.originalPageUrl
            }
            val addressKey = nodeUri.getQueryParameter("address")
            // If address is missing or empty, the link is passed on with next().
            if(addressKey.isNullOrEmpty().not() && addressKey!!.isNotEmpty()){
                // Expects "lat,lng"; a missing part after the comma and unparsable parts fall back
                // to 0.0.
                val latLng= addressKey.split(",")
                // split always yields at least one element, so index 0 exists; parts after the
                // second are ignored. For example, "25.03,121.56" gives 25.03 and 121.56, which
                // are then adjusted if they fall in the polygon.
                val finalLatLng= mapActivityNodeRegisterCallback.adjustLatLngInChina(StringUtils.convertToDouble(latLng[0],0.0),StringUtils.convertToDouble(latLng.getOrElse(1) { "" },0.0))
                params["latitude"]= finalLatLng[0]
                params["longitude"]= finalLatLng[1]
                // Both of these values are null when their query parameter is absent; the route
                // still completes.
                params["city_name"]= nodeUri.getQueryParameter("address_desc")
                params["google_place_id"]= nodeUri.getQueryParameter("google_place_id")
                //使用跳转
                routerCallback.complete(ParseResult.Complete("dravoro-native://experience/activity_map", params))
            } else {
                routerCallback.next()
            }
        }
    }

    /**
     * Returns [latitude, longitude], the order the caller reads from indices 0 and 1.
     */
    fun adjustLatLngInChina(
        latitude: Double,
        longitude: Double
    ): DoubleArray {
        // Latitude is used as x and longitude as y, both narrowed to Float, so the polygon test
        // works at float precision. The !! throws if the converter returns null.
        if (MapUtils.pointInPolygon(PointF(latitude.toFloat(), longitude.toFloat()) , MapUtils.getChinaAreaPolygon())){
            return GPSUtil.gcj02_To_Gps84(latitude, longitude)!!
        }
        return doubleArrayOf(latitude, longitude)
    }
}
