/*
 * Registers a router parser that maps car rental search result deeplinks onto the Flutter search
 * result route. Short URL query names are renamed to the Flutter argument names, with defaults for
 * missing ones. The non-empty raw parameters are also passed along under url_original_parameters.
 * If building the argument map throws, the exception is printed and an empty map is sent instead.
 */
package com.ralvonex.modules.car_rental

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CarRentalSearchResultRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseSearchResultDeeplink(routerRequest, routerCallback)
        }

    }

    companion object {
        private fun parseSearchResultDeeplink(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val queryMap: MutableMap<String, Any> = mutableMapOf()
            uri.queryParameterNames.forEach { key ->
                val value: String = uri.getQueryParameter(key) ?: ""
                if (value.isNotEmpty()) {
                    queryMap[key] = value
                }
            }
            // This flag goes into the nested original-parameter map and overwrites any is_deeplink
            // query value, while the outer map sets its own.
            queryMap["is_deeplink"] = true//统一添加 属性:是否通过deeplink进入，值:true、false
            // Each key reads a fixed query name, and absent names become empty strings. The
            // exceptions are age, which defaults to 30, and diffLoc, which defaults to the Boolean
            // false, so diffLoc holds either the query string or false. For example,
            // ?iata=LHR&age=25 yields pickup_location_code LHR, age 25 and an empty
            // return_location_code.
            val paramsMap: MutableMap<String, Any> = try {
                mutableMapOf(
                    "is_deeplink" to true,
                    "entrance_path" to "search_result",
                    "age" to (uri.getQueryParameter("age") ?: "30"),
                    "pickup_country_code" to (uri.getQueryParameter("code") ?: ""),
                    "pickup_location_name" to (uri.getQueryParameter("pick") ?: ""),
                    "pickup_date_time" to (uri.getQueryParameter("pDate") ?: ""),
                    "lat" to (uri.getQueryParameter("lat") ?: ""),
                    "long" to (uri.getQueryParameter("long") ?: ""),
                    "pickup_location_code" to (uri.getQueryParameter("iata") ?: ""),
                    "return_date_time" to (uri.getQueryParameter("dDate") ?: ""),
                    "return_location_code" to (uri.getQueryParameter("dIata") ?: ""),
                    "pickup_city_id" to (uri.getQueryParameter("pCityId") ?: ""),
                    "pickup_city_name" to (uri.getQueryParameter("pCityName") ?: ""),
                    "pickup_poi_id" to (uri.getQueryParameter("pPoiId") ?: ""),
                    "return_city_id" to (uri.getQueryParameter("dCityId") ?: ""),
                    "return_city_name" to (uri.getQueryParameter("dCityName") ?: ""),
                    "return_poi_id" to (uri.getQueryParameter("dPoiId") ?: ""),
                    "is_domestic" to (uri.getQueryParameter("isDomestic") ?: ""),
                    "cgt" to (uri.getQueryParameter("cgt") ?: ""),
                    "dypdate" to (uri.getQueryParameter("dypdate") ?: ""),
                    "supplierId" to (uri.getQueryParameter("supplierId") ?: ""),
                    "reference_id" to (uri.getQueryParameter("reference_id") ?: ""),
                    "car_id" to (uri.getQueryParameter("car_id") ?: ""),
                    "diffLoc" to (uri.getQueryParameter("diffLoc") ?: false),
                    "d_lat" to (uri.getQueryParameter("dLat") ?: ""),
                    "d_long" to (uri.getQueryParameter("dLong") ?: ""),
                    "return_country_code" to (uri.getQueryParameter("dCode") ?: ""),
                    "return_location_name" to (uri.getQueryParameter("drop") ?: ""),
                    "url_original_parameters" to queryMap
                )
            } catch (exception: Exception) {
                // Falling back to an empty map still completes the callback, so the route opens
                // with no arguments at all, not even is_deeplink.
                exception.printStackTrace()
                mutableMapOf()
            }
            // Only paramsMap is sent, so queryMap reaches Flutter only as its nested
            // url_original_parameters entry.
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://car_rental/search_result", paramsMap))
        }
    }
}
