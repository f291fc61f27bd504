/*
 * Handles web links whose path ends in popular/all by opening the Flutter popular view-more page
 * and returning true so the link counts as handled; other schemes and paths return false.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri

import com.dravoro.base_platform.appContext
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable

class PopurAllDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    override fun intercepted(uri: Uri): Boolean {
        val scheme: String? = uri.scheme
        val pathSegments = uri.pathSegments
        // For example, /cn/popular/all matches, while /popular/all/x fails because "all" must be
        // last.
        val hit =
            if (scheme == "https" || scheme == "http")
                (!pathSegments.isNullOrEmpty() && pathSegments.size >= 2) && pathSegments[pathSegments.size - 1] == "all" && pathSegments[pathSegments.size - 2] == "popular"
            else
                false

        if (!hit) {
            return false
        }
        Cable.get()
            .openInternal(appContext, "dravoro-flutter://consume_platform/popular/view_more")
        return hit
    }
}
