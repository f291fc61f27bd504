/*
 * Routes the Dart "invoke_facebook_sdk" call to the SearchResultHandler and replies with its
 * return value. Only a String argument is forwarded; other methods and argument types get no reply
 * from this handler.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.SearchResultHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class SearchChannel(dartExecutor: DartExecutor, handler: SearchResultHandler) {

    private var channel = MethodChannel(dartExecutor, "com.dravoro.search/search")

    init {

        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "invoke_facebook_sdk" -> {
                    if (call.arguments is String) {
                        result.success(handler.invokeFaceBookSdk(call.arguments as String))
                    }
                }
            }
        }
    }
}
