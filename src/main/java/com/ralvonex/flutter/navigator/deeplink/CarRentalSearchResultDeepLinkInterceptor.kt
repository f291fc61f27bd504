/*
 * Turns car-rental search-result links into a parameter map for the Flutter search result page. A
 * dravoro car_rentals link, or an http(s) link containing car-rentals, matches only when its last
 * path segment is results. Each query parameter is renamed to the page's key, and is_deeplink is
 * fixed to true. If any required key ends up empty, the consolidated home page opens instead, and
 * a matching link returns true either way.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable
import com.ralvonex.myApp

@Deprecated(message = "已迁移，暂勿删")
class CarRentalSearchResultDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val segments = uri.pathSegments

        // 匹配 dravoro://car_rentals/xx/results
        val isDravoroCarRental =
                scheme == "dravoro" && uri.host == "car_rentals" && (segments.isNotEmpty() && segments[segments.size - 1] == "results")

        // 匹配 http(s) 链接 /xx-x-like/xx-x-like/car-rentals/xx/results (第一个xx是language，第二个xx是currency)
        val isWebCarRental = (scheme == "https" || scheme == "http") && (segments.isNotEmpty() && (
                segments.contains("car-rentals") && (segments[segments.size - 1] == "results")
                ))

        // 命中则进-search_result-页面
        if (isDravoroCarRental || isWebCarRental) {
            // Declared as var so the catch branch can replace it with an empty map when reading
            // the query throws.
            var map: Map<String, String>
            try {
                // Every lookup falls back to an empty string, so the map always holds all
                // twenty-four keys; for example, a link without dDate still yields
                // return_date_time mapped to an empty string.
                map = mapOf(
                    // 年龄：age=16
                    "age" to (uri.getQueryParameter("age") ?: ""),
                    // “国家或城市”搜索条件情况一：只选择国家，例如 code=TH，pick=Thailand
                    "pickup_country_code" to (uri.getQueryParameter("code") ?: ""),
                    "pickup_location_name" to (uri.getQueryParameter("pick") ?: ""),
                    // 取车时间：pDate=2025-07-10T10:00:00
                    "pickup_date_time" to (uri.getQueryParameter("pDate") ?: ""),
                    // 纬度：38.99200
                    "lat" to (uri.getQueryParameter("lat") ?: ""),
                    // 经度：long=-95.34939
                    "long" to (uri.getQueryParameter("long") ?: ""),
                    // 机场码：iata=PEK
                    "pickup_location_code" to (uri.getQueryParameter("iata") ?: ""),
                    // 还车国家码：dCode
                    "return_country_code" to (uri.getQueryParameter("dCode") ?: ""),
                    // 还车地点名称：drop
                    "return_location_name" to (uri.getQueryParameter("drop") ?: ""),
                    // 还车时间：dDate=2024-10-27T10:00:00
                    "return_date_time" to (uri.getQueryParameter("dDate") ?: ""),
                    // 还车纬度：16.72626
                    "d_lat" to (uri.getQueryParameter("dLat") ?: ""),
                    // 还车经度：dLong=81.05939
                    "d_long" to (uri.getQueryParameter("dLong") ?: ""),
                    // 还车机场码：dIata=WayMart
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
                    "is_deeplink" to "true"
                )
            } catch (ex: Exception) {
                // 解析失败返回空Map
                map = mapOf()
            }

            // 空判断
            if(map.isNotEmpty()) {
                // 逐个搜索参数去判断 map[it]是否为空
                for (entry in map.entries) {
                    // Keys outside this exemption list are required: age, pickup_country_code,
                    // pickup_location_name, lat, long, return_country_code, return_location_name,
                    // d_lat and d_long, while is_deeplink is never empty. For example, a results
                    // link with age=30 and every other required value but no lat sends the user to
                    // the home page instead of the result page.
                    if (entry.value.isEmpty() &&
                        entry.key != "pickup_location_code" &&
                        entry.key != "return_location_code" &&
                        entry.key != "cgt" &&
                        entry.key != "pickup_city_id" &&
                        entry.key != "pickup_city_name" &&
                        entry.key != "pickup_poi_id" &&
                        entry.key != "return_city_id" &&
                        entry.key != "return_city_name" &&
                        entry.key != "return_poi_id" &&
                        entry.key != "is_domestic" &&
                        entry.key != "pickup_date_time" &&
                        entry.key != "return_date_time" &&
                        entry.key != "dypdate" &&
                        entry.key != "supplierId"
                    ) {
                        // 必填参数为空，回到组合首页
                        val mapOf = mapOf(
                                "product_type_id" to "90101"
                        )
                        // The first empty required value ends the method, so the remaining entries
                        // are not checked and the search result page is not opened.
                        Cable.get().openInternal(myApp.getApplication().applicationContext, "dravoro-flutter://consolidated/home", mapOf)
                        return true
                    }
                }
            }

            // 进入搜索结果页
            Cable.get().openInternal(myApp.getApplication().applicationContext, "dravoro-flutter://car_rental/search_result", map)
            // Reached when all required values are present, and also when the catch branch emptied
            // the map, in which case the search result page receives an empty map.
            return true
        }

        // Dravoro links on other hosts, and web links whose last segment is not results, fall
        // through to here.
        return false
    }
}
