/*
 * Recognizes destination-list links and opens the Flutter all-destinations page instead. A web
 * link matches when it has more than one path segment, ends in "destination_list" and has
 * pageType=destinations. A dravoro link matches on its host alone. A match opens the page with
 * show_back set and returns true to mark the link handled; otherwise false lets it continue.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri

import com.dravoro.base_platform.appContext
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable

class AllDestinationDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    override fun intercepted(uri: Uri): Boolean {

        val scheme: String? = uri.scheme
        val pathSegments = uri.pathSegments
        val host = uri.host
        val queryPageType = uri.getQueryParameter("pageType")
        var isHttpHit = false
        var isDeepLinkHit = false

        if (scheme == "https" || scheme == "http") {
            // For example, /en/destination_list?pageType=destinations matches, while
            // /destination_list alone has one segment and fails.
            isHttpHit =
                (!pathSegments.isNullOrEmpty() && pathSegments.size > 1) && pathSegments[pathSegments.size - 1] == "destination_list" && queryPageType == "destinations"
        }
        if (scheme == "dravoro") { //deepLink  dravoro://destination_list?pageType=destinations
            isDeepLinkHit = host.equals("destination_list")
        }
        return if (isHttpHit || isDeepLinkHit) {
            Cable.get().openInternal(
                appContext,
                "dravoro-flutter://consume_platform/all_destination",
                mapOf("show_back" to "true")
            )
            return true
        } else {
            false
        }
    }
}
