/*
 * Sends a Flutter route whose name contains "go_all_reviews" to the native review list, passing
 * activity_id as a string extra. The name check is a substring match, so any route embedding that
 * text is claimed, while a call without activity_id is left to other interceptors.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

class AllReviewsNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if (routeName.contains("go_all_reviews") && arguments != null && arguments.containsKey("activity_id")) {
            Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-native://consume_platform/review_list") {
                extraParams(mutableMapOf("activity_id" to arguments["activity_id"].toString()))
            })
            return true
        }
        return false
    }
}
