/*
 * Opens the Flutter common list page from http(s) links by scanning path segments in order and
 * acting on the first one that is common_list or theme-v2. Both branches copy every query
 * parameter whose name and value are not blank. The theme-v2 branch also adds list_page_type and a
 * numeric theme_id taken from the next segment. Links with neither segment, or with a malformed
 * theme segment, return false.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.base_platform.appContext
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable

class CommonListDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {
    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments = uri.pathSegments

        // Despite the name, this accepts only http and https, not the dravoro scheme.
        val isDravoroScheme = scheme == "https" || scheme == "http"

        if (isDravoroScheme && pathSegments != null) {
            // Both branches return, so only the first matching segment is acted on; for
            // /common_list/theme-v2, only the common_list branch runs.
            pathSegments.forEachIndexed { index, s ->
                when (s) {
                    "common_list" -> {
                        // 例：/common_list/232
                        val map = HashMap<String, String>()
                        val paramNames = uri.queryParameterNames
                        paramNames.forEach {
                            if (it.isNullOrBlank()) return@forEach
                            val value = uri.getQueryParameter(it)
                            if (value.isNullOrBlank()) return@forEach
                            map[it] = value
                        }
                        Cable.get().openInternal(appContext, "dravoro-flutter://consume_platform/common_list",
                                map)
                        return true
                    }

                    "theme-v2" -> {
                        // 例：/activities/theme-v2/96-global-product
                        // 例：/activities/theme-v2/96-global-product?page=3

                        val themeIdAndEntryTypeName = pathSegments.getOrNull(index + 1) ?: return false
                        // The id is the text before the first hyphen: 96-global-product gives 96,
                        // while global-96 gives null and the method returns false without opening
                        // anything.
                        val themeId = themeIdAndEntryTypeName.split("-")[0].toIntOrNull() ?: return false

                        val map = HashMap<String, String>()
                        val paramNames = uri.queryParameterNames
                        paramNames.forEach {
                            if (it.isNullOrBlank()) return@forEach
                            val value = uri.getQueryParameter(it)
                            if (value.isNullOrBlank()) return@forEach
                            map[it] = value
                        }
                        // Set after the query is copied, so these values override any query
                        // parameter with the same name.
                        map["list_page_type"] = "epicListPage"
                        map["theme_id"] = themeId.toString()

                        Cable.get().openInternal(appContext, "dravoro-flutter://consume_platform/common_list",
                                map)

                        return true
                    }

                    else -> {}
                }
            }
        }

        return false
    }
}
