/*
 * Exposes the GeeTestHandler's encrypted terminal info to Dart over the
 * "com.dravoro.platform/geetest" channel, replying with the handler's result directly.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.GeeTestHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class GeeTestChannel(
    dartExecutor: DartExecutor,
    private val geeTestHandler: GeeTestHandler
) {

    companion object {
        /**
         * Method name Dart sends to request the encrypted terminal info.
         */
        const val METHOD_GET_ENCRYPTED_TERMINAL_INFO = "get_encrypted_terminal_info"
    }

    private val channel = MethodChannel(dartExecutor, "com.dravoro.platform/geetest")

    init {
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                METHOD_GET_ENCRYPTED_TERMINAL_INFO -> {
                    result.success(geeTestHandler.getEncryptedTerminalInfo())
                }
            }
        }
    }
}
