package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

/**
 * 跳轉H5
 */
class WebViewNativeRouteInterceptor: FlutterNativeRouteInterceptor {

    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        LogUtil.d("WebViewNativeRouteInterceptor", "The routeName is: $routeName ,  The arguments is $arguments")
        // hotels/web the url would be into the `arguments` map.
        if ("dravoro://hotels/web" == routeName && arguments != null) {
            // If url is absent or null, no page opens, but the route is still reported as handled.
            // A non-string url is passed on through toString().
            arguments["url"]?.let { url ->
                Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-h5://webview") {
                    extraParams(mutableMapOf("url" to url.toString()))
                })
            }
            return true
        }
        return false
    }
}
