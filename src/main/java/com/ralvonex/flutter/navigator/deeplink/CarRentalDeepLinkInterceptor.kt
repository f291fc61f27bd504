/*
 * Sends car-rental links to the consolidated Flutter home page with a fixed product_type_id and
 * returns true. It matches a dravoro link with host car_rentals, or an http(s) link whose path
 * ends in car-rentals or holds both car-rentals and city. Any other URI returns false.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable
import com.ralvonex.myApp

@Deprecated(message = "已迁移，暂勿删")
class CarRentalDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val segments = uri.pathSegments

        // 匹配 dravoro://car_rentals/
        val isDravoroCarRental = scheme == "dravoro" && uri.host == "car_rentals" && (segments.isEmpty() || (
                segments.isNotEmpty() && segments.contains("city")
                ))

        // 匹配 http(s) 链接 /xx-x-like/xx-x-like/car-rentals (第一个xx是language，第二个xx是currency)
        val isWebCarRental = (scheme == "https" || scheme == "http") && (segments.isNotEmpty() && (
                segments[segments.size - 1] == "car-rentals" || (segments.contains("car-rentals") && segments.contains("city"))
                ))

        // 命中则进-begin-页面
        if (isDravoroCarRental || isWebCarRental) {
            // Only product_type_id is passed, and nothing from the incoming path or query reaches
            // the page, so every matching link lands on the same screen.
            val mapOf = mapOf(
                    "product_type_id" to "90101"
            )
            Cable.get().openInternal(myApp.getApplication().applicationContext, "dravoro-flutter://consolidated/home", mapOf)
            return true
        }

        return false
    }
}
