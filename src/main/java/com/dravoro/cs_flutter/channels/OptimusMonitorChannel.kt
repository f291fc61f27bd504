/*
 * Registers a handler on the optimusMonitor method channel that accepts only uploadMessage calls
 * from Dart. The arguments are parsed by OptimusMessageHandler and, if parsing succeeds, the
 * message is sent on; a payload that cannot be parsed is only logged. Either way Dart gets
 * success(true), while any other method name throws IllegalStateException.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.eventtrack.flutter_impl.OptimusMessageHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 *  借船出海
 */
class OptimusMonitorChannel(dartExecutor: DartExecutor) {

    private val channel: MethodChannel = MethodChannel(dartExecutor, "com.dravoro.platform/optimusMonitor")
    /**
     * Created on the first uploadMessage call, then reused for later calls.
     */
    private val optimusMessageHandler by lazy {
        OptimusMessageHandler()
    }

    init {
        channel.setMethodCallHandler { methodCall, result ->
            val method = methodCall.method
            val arguments = methodCall.arguments
            when (method) {
                "uploadMessage" -> {
                    val optimusMessage = optimusMessageHandler.parseMessage(arguments)
                    if (optimusMessage == null) {
                        LogUtil.e("OptimusMonitorChannel", "can not parse the arguments $arguments")
                    } else {
                        optimusMessageHandler.sendMessage(optimusMessage)
                    }
                    result.success(true)
                }
                else -> throw IllegalStateException("Not Supported call method: $method")
            }
        }
    }
}
