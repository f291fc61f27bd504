/*
 * Answers three Dart method calls on one channel, each checked against the app context at call
 * time. "open" starts the review dialog activity over the current activity, using arguments read
 * from an optional map. "is_google_channel" reports whether the app's channel string equals
 * "googleplayMarket". "is_open_review" asks the dialog activity whether it needs to show and wraps
 * the answer in a one-entry map.
 */
package com.dravoro.cs_flutter.channels

import android.app.Activity
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.getAppContext
import com.dravoro.cs_requestreview.ui.RequestReviewDialogActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class RequestReviewChannel(dartExecutor: DartExecutor) {
    private val channel = MethodChannel(dartExecutor, "com.dravoro.platform/requestReview")

    companion object {
        const val METHOD_OPEN = "open"
        const val METHOD_IS_GOOGLE_CHANNEL = "is_google_channel"
        const val METHOD_IS_OPEN_REVIEW = "is_open_review"

    }

    init {

        channel.setMethodCallHandler { call, result ->
            val context = getAppContext()

            // When the app context is not DravoroBaseApplication, an "open" call falls through with
            // no reply at all.
            if (call.method == METHOD_OPEN && context is DravoroBaseApplication) {
                val activity = context.currentActivity()

                // With no current activity no dialog starts and the Dart call gets an error.
                if (activity != null) {
                    var showByUser = false
                    var scene = ""
                    var fromName = ""

                    if(call.arguments is Map<*, *>){
                        val map = call.arguments as Map<*, *>
                        // passive is compared by its string form, so both Boolean true and the
                        // String "true" set showByUser; a missing key gives "null" and leaves it
                        // false.
                        showByUser = map["passive"].toString() == "true"
                        // A missing scene or from_name becomes "undefined"; without an argument
                        // map, both stay empty strings.
                        scene = (map["scene"] ?: "undefined").toString()
                        fromName = (map["from_name"] ?: "undefined").toString()
                    }

                    RequestReviewDialogActivity.start(activity,showByUser, scene, fromName)
                    result.success("ok")
                } else {
                    result.error("NO_ACTIVITY", "No current activity", null)
                }

            } else if (call.method == METHOD_IS_GOOGLE_CHANNEL) {
                result.success(AppUtil.getChannerl(getAppContext()) == "googleplayMarket")
            } else if (call.method == METHOD_IS_OPEN_REVIEW) {
                if (getAppContext() is DravoroBaseApplication) {
                    val activity: Activity? = (getAppContext() as DravoroBaseApplication).currentActivity()
                    if (null != activity) {
                        val need: Boolean = RequestReviewDialogActivity.needToShow(activity,true)
                        // The reply is a map keyed "is_open_review", the same shape as the false
                        // fallback below, so Dart reads one format in both cases.
                        result.success(mapOf(Pair("is_open_review", need)))
                        return@setMethodCallHandler
                    }
                }
                // Reached when the context is not DravoroBaseApplication or has no current activity.
                result.success(mapOf(Pair("is_open_review", false)))
            }
        }

    }


}
