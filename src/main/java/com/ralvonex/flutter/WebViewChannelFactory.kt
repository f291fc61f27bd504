/*
 * Serves the webview method channel that gives a Flutter web view native cookies, a local-storage
 * entry for cookie permission, and adapted URLs. http_cookies crosses every whitelisted host
 * suffix with every cookie pair. local_storage maps the tracking auth state to a JSON list.
 * adapt_url delegates to CommonWebViewFragment.
 */
package com.ralvonex.flutter

import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_flutter.MethodChannelFactory
import com.ralvonex.activity.webview.ui.CommonWebViewFragment
import com.ralvonex.biz.AuthState
import com.ralvonex.biz.CommonCookieBuilder
import com.ralvonex.biz.TrackingAuthHelper
import io.flutter.plugin.common.MethodChannel

class WebViewChannelFactory : MethodChannelFactory("com.dravoro.platform/webview") {

    override fun onCreate(methodChannel: MethodChannel) {
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "http_cookies" -> {
                    val cookiePairs = CommonCookieBuilder().build()
                    val hosts = WebViewUtil.getHostSuffixWhiteList()!!
                    // Produces one map per host and cookie pair. For example, 2 host suffixes and
                    // 3 cookie pairs give 6 maps, each with path "/". An empty host list or an
                    // empty pair map gives an empty list.
                    val cookieList = hosts.flatMap { domain ->
                        cookiePairs.entries.map {
                            mapOf(
                                "domain" to domain,
                                "path" to "/",
                                "name" to it.key,
                                "value" to it.value
                            )
                        }
                    }
                    result.success(cookieList)
                }
                "local_storage" -> {
                    // Granted tracking yields p0, p1 and p2, while denied or undetermined yields
                    // only p0. The when covers every AuthState, so it needs no else branch.
                    val perfers: List<String> = when (TrackingAuthHelper.getAuthState()) {
                        AuthState.GRANTED -> listOf("p0", "p1", "p2")
                        AuthState.DENIED, AuthState.NOT_DETERMINED -> listOf("p0")
                    }
                    result.success(mapOf(
                        "klk_cookie_permission" to perfers.toJson()
                    ))
                }
                "adapt_url" -> {
                    // A missing or non-String argument is answered with error code -1 instead of
                    // success.
                    val url = call.arguments as? String
                    if (url == null) {
                        result.error("-1", "url should not be null", "")
                    } else {
                        result.success(CommonWebViewFragment.adaptUrl(url))
                    }
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

}
