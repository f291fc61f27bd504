/*
 * Opens the Flutter wish list detail page for dravoro favorites links, and for http(s) links whose
 * text contains favorites/details and has at least two path segments. All non-blank query
 * parameters are copied into the page map. The page opens and true is returned only when
 * favorites_id is among them; otherwise even a matching link returns false.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable
import com.ralvonex.myApp

class FavoritesDetailsLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments = uri.pathSegments

        // Checked against the whole URI string, so the text can match anywhere in it, not only in
        // the path.
        val ruleForUrl = uri.toString().contains("favorites/details")

        // 匹配 dravoro://favorites?favorites_id=&page_module=&favorites_type=&wishlist_type=
        val isDravoro = scheme == "dravoro" && uri.host == "favorites"

        // 匹配 http(s) 链接 /xx-x-like/xx-x-like/favorites/details?favorites_id=&page_module=&favorites_type=&wishlist_type=
        val isWeb = (scheme == "https" || scheme == "http") && ruleForUrl
                && pathSegments.isNotEmpty() && pathSegments.size >= 2

        if (isDravoro || isWeb) {
            // 按照规则截取参数
            val map = HashMap<String, String>()
            val paramNames = uri.queryParameterNames
            paramNames.forEach {
                // Blank names and values are skipped, so favorites_id= with an empty value counts
                // as missing.
                if (it.isNullOrBlank()) return@forEach
                val value = uri.getQueryParameter(it)
                if (value.isNullOrBlank()) return@forEach
                map[it] = value
            }

            // favorites_id是必传值
            if (map.containsKey("favorites_id")) {
                Cable.get().openInternal(myApp.getApplication().applicationContext, "dravoro-flutter://wish/wish_list_detail", map)
                return true
            }
        }

        return false
    }
}
