package com.ralvonex.flutter.navigator.deeplink

import android.content.Context
import com.dravoro.cs_flutter.getFlutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

class WishListPageDeepLinkInterceptory : FlutterNativeRouteInterceptor{
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        // Only this exact route string matches; extra query text or a different scheme does not.
        val valid = (("dravoro://consume_platform/wish_list_page" == routeName))
        if (valid){
            // The arguments, null included, pass through unchanged.
            getFlutterAdd2AppNavigator().pushNamed("/consume_platform/wish_list_page",arguments)
        }
        return valid
    }
}
