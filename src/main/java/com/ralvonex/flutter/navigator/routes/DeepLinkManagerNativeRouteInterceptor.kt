/*
 * Hands every route name to DeepLinkManager as a URI, so it claims any route it is asked about,
 * and merges the arguments into the link as query parameters.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.BaseLinkActionCallback
import com.ralvonex.utils.deeplink.DeepLinkManager

class DeepLinkManagerNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        val uri = Uri.parse(routeName)
        val builder = uri.buildUpon()
        if (arguments != null && arguments.isNotEmpty()) {
            for (key in arguments.keys) {
                if (uri.getQueryParameter(key) == null) {
                    builder.appendQueryParameter(key, arguments[key].toString())
                }
            }
        }
        DeepLinkManager.newInstance(activityContext).linkTo(builder.build().toString(), object : BaseLinkActionCallback() {
            override fun dealBeforeLinkAction(isNeedLogin: Boolean, linkActionParseBean: LinkActionParseBean?, intent: Intent?): Boolean {
                // An Int "intentFlags" argument is added to the intent before the default handling
                // runs; a value of any other type adds no flags.
                intent?.addFlags(arguments?.get("intentFlags") as? Int ?: 0)
                return super.dealBeforeLinkAction(isNeedLogin, linkActionParseBean, intent)
            }
        })
        return true
    }
}
