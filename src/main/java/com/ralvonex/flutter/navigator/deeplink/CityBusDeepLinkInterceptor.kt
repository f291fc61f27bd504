/*
 * Routes any http(s) link that has a path segment exactly equal to buses to the point-to-point
 * entrance, passing product_type twbus, and returns true; all other links return false.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.myApp

@Deprecated(message = "已迁移，暂勿删")
class CityBusDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor{
    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments = uri.pathSegments
        // 匹配 http(s) 链接 /xx-x-like/xx-x-like/buses (第一个xx是language，第二个xx是currency)
        // 校验路径中是否有 "buses"
        val isWebCityBus = (scheme == "https" || scheme == "http") && pathSegments.isNotEmpty() && pathSegments.any { it == "buses" }
        if (isWebCityBus) {
            val mapOf = mapOf(
                "product_type" to "twbus"
            )
            PtpVerticalEntranceUtil.pushToPtp(myApp.getApplication().applicationContext, mapOf)
            // isWebCityBus is always true inside this branch, so this returns true.
            return isWebCityBus
        }
        return false
    }

}
