/*
 * Redirects any http or https URL whose path ends in nearby/all to the Flutter nearby view-more
 * page. Host, query and arguments are ignored.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.net.Uri

import com.dravoro.cs_flutter.flutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

internal class NearbyAllRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        val uri = Uri.parse(routeName)
        val scheme = uri.scheme
        val pathSegments = uri.pathSegments

        // Example: the path /shop/nearby/all gives the segments [shop, nearby, all]. The last two
        // are nearby and all, so it matches. The path /nearby has only one segment and fails.
        val isMatch = (scheme == "https" || scheme == "http") && pathSegments.isNotEmpty() && pathSegments.size >= 2 &&
                (pathSegments[pathSegments.size - 1] == "all" && pathSegments[pathSegments.size - 2] == "nearby")

        if (!isMatch) {
            return false
        }

        // 在这里做界面的跳转
        flutterAdd2AppNavigator.pushNamed("dravoro-flutter://consume_platform/nearby/view_more")
        return true
    }
}
