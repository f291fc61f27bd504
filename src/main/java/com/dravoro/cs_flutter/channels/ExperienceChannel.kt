/*
 * Bridges the Dart channel "com.dravoro.experience/common" to a BookingListHandler. Each incoming
 * method name is dispatched to the matching handler call, and the handler's return value becomes
 * the reply. Refresh and user-info calls reply with null. Currency lookups treat the call argument
 * as the currency code. Unrecognised names are answered as not implemented.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.BookingListHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class ExperienceChannel(dartExecutor: DartExecutor, handler: BookingListHandler) {

    private val channel = MethodChannel(dartExecutor, "com.dravoro.experience/common")

    init {
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "refresh_booking_info" -> {
                    // Replies with null once the handler returns, so Dart only sees completion
                    // after the refresh call.
                    handler.refreshBookingInfo()
                    result.success(null)
                }
                "update_user_info" -> {
                    // The null reply is sent only after the update returns, so Dart's await
                    // resolves once the update has run.
                    handler.updateUserInfo()
                    result.success(null)
                }
                "get_currency_symbol" -> {
                    // The safe cast turns a missing or non-string argument into null, so the
                    // lookup and reply happen only for a string code.
                    val currencyCode = call.arguments as? String
                    if (currencyCode != null) {
                        val currencySymbol = handler.getCurrencySymbol(currencyCode)
                        result.success(currencySymbol)
                    }
                }
                "get_currency_desc" -> {
                    val currencyCode = call.arguments as? String
                    if (currencyCode != null) {
                        val currencyDesc = handler.getCurrencyDesc(currencyCode)
                        result.success(currencyDesc)
                    }
                }
                "get_backend_timestamp" -> {
                    // Takes no arguments and forwards the handler's timestamp unchanged as the
                    // reply.
                    val backendTimestamp = handler.getBackendTimeStamp()
                    result.success(backendTimestamp)
                }
                else -> result.notImplemented()
            }
        }
    }
}
