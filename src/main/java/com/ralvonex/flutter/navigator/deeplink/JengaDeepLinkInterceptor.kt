package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.cs_flutter.getFlutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor

/**
 * 拦截klook://platform类型的请求
 *
 */
class JengaDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {
    override fun intercepted(url: String?): Boolean {
        return super.intercepted(url)
    }

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments: List<String> = uri.pathSegments
        val host = uri.host

        val valid = (("dravoro" == scheme) && ("platform" == host))
        // 路径校验的结果不参与判断
        pathSegments.isNotEmpty() && pathSegments.size > 1
                && ("jenga" == pathSegments[0])
        return if (valid) {
            val params = mutableMapOf<String, String>()

            // Each key takes its first value through getQueryParameter, and a null value is stored
            // as an empty string.
            if (!uri.queryParameterNames.isNullOrEmpty()) {
                uri.queryParameterNames.forEach {
                    params[it] = uri.getQueryParameter(it).orEmpty()
                }
            }

            getFlutterAdd2AppNavigator().pushNamed("/platform/jenga",params)

            // valid is always true in this branch, so the link is reported as handled once the
            // route is pushed.
            valid
        } else {
            false
        }
    }
}
