/*
 * Catches web route names ending in popular/all and pushes a Flutter popular view-more route onto
 * the Flutter navigator, rather than opening a page through the router. The match rule is the same
 * as in PopurAllDeepLinkInterceptor, but here the route name string is parsed into a Uri first,
 * and the arguments are ignored.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.net.Uri

import com.dravoro.cs_flutter.flutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

class PopurAllRouteInterceptor : FlutterNativeRouteInterceptor {

    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        val uri = Uri.parse(routeName)
        val scheme: String? = uri.scheme
        val pathSegments = uri.pathSegments
        val hit =
            if (scheme == "https" || scheme == "http")
                (!pathSegments.isNullOrEmpty() && pathSegments.size >= 2) && pathSegments[pathSegments.size - 1] == "all" && pathSegments[pathSegments.size - 2] == "popular"
            else
                false

        if (!hit) {
            return false
        }
        flutterAdd2AppNavigator.pushNamed("dravoro-flutter://consume_platform/platform/popular/view_more")
        return hit
    }
}
