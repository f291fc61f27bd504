/*
 * Forwards `logEvent` calls from the Flutter AppsFlyer analytics channel to
 * `AppsflyerUtils.trackEvent`, passing the event name and values. Any other method gets
 * `notImplemented`.
 */
package com.ralvonex.flutter

import com.dravoro.base.business.event_track.AppsflyerUtils
import com.dravoro.cs_flutter.MethodChannelFactory

import io.flutter.plugin.common.MethodChannel

class AppsflyerAnalyticsChannelFactory : MethodChannelFactory("com.dravoro.platform/appsflyer_analytics") {

    override fun onCreate(methodChannel: MethodChannel) {
        super.onCreate(methodChannel)
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "logEvent" -> {
                    val eventName = call.arguments.cast<Map<Any?, Any?>>()?.get("eventName").cast<String>()
                    // Keys are converted with `toString`, so an integer key 1 becomes `"1"`, and
                    // values are kept as they are. A null at any `?.` step makes `eventValues`
                    // null.
                    val eventValues = call.arguments.cast<Map<Any?, Any?>>()?.get("eventValues").cast<Map<Any?, Any?>>()?.map { it.key.toString() to it.value }?.toMap()
                    AppsflyerUtils.trackEvent(eventName, eventValues)
                    result.success(null)
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }
}
