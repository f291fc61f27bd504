package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.cs_flutter.getFlutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor

/**
 * 拦截klook://city?id=100、
 * .../city/100-xxx、
 * .../japan-rail-jr-pass之类的地址
 * 统一跳转到JRPASS列表页
 *
 */
class JRPassDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {
    override fun intercepted(url: String?): Boolean {
        return super.intercepted(url)
    }

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments: List<String> = uri.pathSegments
        // The city rule compares only the text before the first dash of the last segment, so
        // "100-tokyo" matches while "1000-tokyo" does not. "city" must be the second-to-last
        // segment.
        val host = uri.host

        // HTTP(S) links must come from an online web host, the current mobile web host, or
        // dravoro.bttn.io. The path must then end in city/100-… or japan-rail-jr-pass.
        val valid = (((("https" == scheme) || ("http" == scheme)) && (UrlUtils.isOnlineWebHost(
            host
        ) || (UrlUtils.getCurMobileWebHost(
            false
        )
                == host))
                || "dravoro.bttn.io" == host)
                && ((pathSegments.isNotEmpty() && ((pathSegments.size - 2 >= 0
                && ("city" == pathSegments[pathSegments.size - 2])
                && ("100" == pathSegments[pathSegments.size - 1].split('-')[0]))))
                || (pathSegments.isNotEmpty() && ("japan-rail-jr-pass" == pathSegments[pathSegments.size - 1])))
                )
                || (("dravoro" == scheme) &&
                ("city" == host) &&
                ("100" == uri.getQueryParameter("id")))
        // Query parameters are not forwarded to the pass page.
        return if (valid) {
            getFlutterAdd2AppNavigator().pushNamed("/jrpass/home")
            true
        } else {
            false
        }
    }
}
