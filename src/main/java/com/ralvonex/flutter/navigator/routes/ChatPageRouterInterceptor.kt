/*
 * Routes the Flutter chat page request by the text of its "link" argument. Links containing
 * "kconnect-chat" go to the Flutter IM chat page with the original arguments. "new-chat" links go
 * through go2NewChat to the native chat login page, and every other link opens in the H5 webview.
 * The "biz_info" JSON string is parsed into a labels map up front, for every route name, before
 * the route itself is checked.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base_library.utils.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.base.business.util.UrlUtils as KUrlUtil

class ChatPageRouterInterceptor : FlutterNativeRouteInterceptor {

    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {

        val origin = arguments?.get("link") as? String
        val pageName = arguments?.get("page_name") as? String
        var labels: HashMap<String, Any>

        // Malformed biz_info JSON falls back to an empty map instead of failing the whole call.
        try {
            labels = Gson().fromJson<HashMap<String, Any>>(arguments?.get("biz_info") as? String ?: "", object : TypeToken<HashMap<String?, Any?>?>() {}.type)
        }catch (exception: Exception) {
            labels = HashMap()
        }

        if (routeName == ROUTE_NAME && origin != null && origin.isNotBlank()) {
            when {
                origin.contains("kconnect-chat") -> {
                    Cable.get().openInternal(activityContext, "dravoro-flutter://im/chat_page", arguments)
                }
                origin.contains("new-chat") -> {
                    go2NewChat(activityContext, origin, pageName, labels)
                }
                else -> {
                    // For the webview, biz_info and page_name are handed to an AppendParams whose
                    // needHandle accepts every URI. The URL built by UrlUtils.progress then goes
                    // through changeUrl2CurLanguage before being sent as the "url" extra.
                    val newLabels = mutableMapOf<String, String>().apply {
                        put("biz_info", arguments?.get("biz_info").toString())
                        put("page_name", pageName ?: "")
                    }
                    val newQueryUrl = object : UrlUtils.AppendParams(newLabels) {

                        override fun needHandle(uri: Uri): Boolean {
                            return true
                        }
                    }
                    val url: String = KUrlUtil.changeUrl2CurLanguage(activityContext, UrlUtils.progress(origin, newQueryUrl))
                    LogUtil.d("appendLanguagePath", "url = $url , origin = $origin ， biz_info = $labels")

                    val paramMap: MutableMap<String, String> = mutableMapOf("url" to url)
                    Cable.get().openInternal(activityContext, "dravoro-h5://webview", paramMap)
                }
            }
            return true
        }
        return false
    }

    private fun go2NewChat(activityContext: Context, link: String, pageName: String?, labels: HashMap<String, Any>) {

        // Each label value becomes its string form, and link and page_name are put in afterwards,
        // so they overwrite any labels with the same keys.
        val newLabels = mutableMapOf<String, Any>().apply {
            putAll(labels.mapValues { it.value.toString() })
        }
        newLabels.put("link", link)
        newLabels.put("page_name", pageName.toString())

        Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-native://chat_login_page") {
            extraParams(newLabels)
        })
    }

    companion object {
        private const val ROUTE_NAME = "dravoro://chat_page"
    }
}
