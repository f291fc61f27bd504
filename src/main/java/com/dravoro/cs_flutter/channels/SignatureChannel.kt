/*
 * Answers Dart's "get_signature" calls by passing the call arguments, as a string, to the supplied
 * SignatureHandler and returning its result; any other method gets notImplemented.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.SignatureHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * MethodChannel: 数据加签
 */
class SignatureChannel(
    dartExecutor: DartExecutor,
    signatureHandler: SignatureHandler,
) {

    private val channel = MethodChannel(dartExecutor,
                                        "com.dravoro.platform/signature").apply {
        setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            if (call.method == "get_signature") {
                // The arguments are not type-checked. A map or list is signed in its toString
                // form, and null arguments become the text null.
                val data = call.arguments.toString()
                result.success(signatureHandler.sign(data))
            } else {
                result.notImplemented()
            }
        }
    }

}
