package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable

class ReviewDetailsRouteInterceptor: FlutterNativeRouteInterceptor {

    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if (routeName == "dravoro://feed_review_detail" && arguments != null) {
            (appContext as? DravoroBaseApplication)?.run {
                // Opens from the application's current activity rather than activityContext; if
                // there is none, nothing opens.
                currentActivity()
            }?.let { currentActivity ->
                Cable.get().openInternal(
                    currentActivity,
                    "dravoro-flutter://consume_platform/review/detail",
                    arguments
                )
            }
            // Claims the route even when no current activity was available.
            return true
        }
        return false
    }

}
