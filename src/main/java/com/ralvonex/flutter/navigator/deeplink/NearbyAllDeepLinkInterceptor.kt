/*
 * Opens the Flutter nearby view-more page through Cable.openInternal with the app context. It does
 * this for any http(s) URL whose path ends in nearby/all, whatever the host.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.base_platform.getAppContext
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable

/**
 * 拦截本地化活动列表的跳转
 */
class NearbyAllDeepLinkInterceptor   : FlutterAdd2AppDeepLinkInterceptor {
    override fun intercepted(url: String?): Boolean {
        return super.intercepted(url)
    }

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments: List<String> = uri.pathSegments
        //本地化活动列表/nearby/all
        val valid = ((("https" == scheme) || ("http" == scheme)) &&
                (pathSegments.isNotEmpty() && (pathSegments.size >= 2
                && ("all" == pathSegments[pathSegments.size - 1])
                && ("nearby" == pathSegments[pathSegments.size - 2]))))
        return if (valid) {
            Cable.get().openInternal(getAppContext(), "dravoro-flutter://consume_platform/nearby/view_more")
            valid
        } else {
            false
        }
    }
}
