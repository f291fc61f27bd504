/*
 * Receives performance data from Dart on the performance_tracker channel, converts it to JSON,
 * logs it and sends it through LogMiner under the flutter_performance_info tag. Only
 * upload_message is handled; any other method throws IllegalStateException.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.logminer.LogMiner
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class PerformanceTrackerChannel(dartExecutor: DartExecutor) {

    private val tag: String = "PerformanceTrackerChannel"
    private val channel: MethodChannel =
            MethodChannel(dartExecutor, "com.dravoro.platform/performance_tracker")

    init {
        channel.setMethodCallHandler { methodCall, result ->
            val method = methodCall.method
            val arguments = methodCall.arguments
            when (method) {
                "upload_message" -> {
                    // Null arguments throw at the !! and land in the catch, as does a failed JSON
                    // conversion; both cases log the error, reply true and return early without
                    // sending anything.
                    val data = try {
                        arguments!!.toJson()
                    } catch (e: Exception) {
                        LogUtil.e(tag, e)
                        result.success(true)
                        return@setMethodCallHandler
                    }
                    LogUtil.v(tag, data)
                        LogMiner.createLog()
                            .logType(4)
                            .tag("flutter_performance_info")
                            .message(data).send()
                    result.success(true)
                }
                else -> throw IllegalStateException("Not Supported call method: $method")
            }
        }
    }
}
