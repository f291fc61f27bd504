/*
 * Opens a page from Dart by building a RouterRequest from a url and optional params, then passing
 * it with the spm value to TrafficLandingHelper.
 */
package com.dravoro.cs_flutter.channels

import android.content.Context
import com.dravoro.base.business.traffic_landing.TrafficLandingHelper
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.router.RouterRequest
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges Dart landing requests on "com.dravoro.platform/traffic" to TrafficLandingHelper.
 */
class TrafficChannel(
    dartExecutor: DartExecutor,
) {
    private val channel = MethodChannel(dartExecutor, CHANNEL_NAME).apply {
        setMethodCallHandler { call, result ->
            when (call.method) {
                METHOD_LANDING -> {
                    val url = call.argument<String>("url")
                    if (!url.isNullOrEmpty()) {
                        // Without a DravoroBaseApplication or a current activity, a warning is
                        // logged and the application context is used; let discards the log call's
                        // result.
                        val context: Context = (getAppContext() as? DravoroBaseApplication)?.currentActivity()
                            ?: LogUtil.w(TAG, "landing: currentActivity is null, fallback to appContext")
                                .let { getAppContext() }

                        val params = call.argument<Map<String, Any>>("params")
                        TrafficLandingHelper.landing(
                            RouterRequest.create(context, url) {
                                // Params, when present, are copied into a mutable map as extra
                                // parameters.
                                params?.let { params: Map<String, Any> ->
                                    extraParams(params.toMutableMap())
                                }
                            },
                            call.argument<String>("spm")
                        )
                        result.success(null)
                    } else {
                        // A null or empty url is rejected before any context is looked up.
                        result.error("invalid_argument", "url is empty", null)
                    }
                }

                else -> {
                    result.notImplemented()
                }
            }

        }
    }

    /**
     * These names are public so other code can use the same channel and method.
     */
    companion object {
        private const val TAG = "TrafficChannel"

        const val CHANNEL_NAME = "com.dravoro.platform/traffic"

        const val METHOD_LANDING = "landing"
    }
}
