/*
 * Answers booking-related queries from Dart on the booking channel by passing them to the
 * BookingListHandler given at construction. The handler is registered in init, so it is active as
 * soon as the object exists.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.BookingListHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 *  订单列表存储接口
 */
class OrderListChannel(dartExecutor: DartExecutor, bookingListHandler: BookingListHandler) {
    private val channel: MethodChannel = MethodChannel(dartExecutor, "com.dravoro.platform/booking")

    init {
        channel.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {

                "get_currency_symbol" -> {
                    // The currency symbol lookup runs only when the argument is a non-null String.
                    methodCall.arguments?.let {
                        if (it is String) {
                            result.success(bookingListHandler.getCurrencySymbol(it))
                        }
                    }
                }
                "get_shoppingcart_count" -> {
                    result.success(bookingListHandler.getShoppingCartCount())
                }

                "get_backend_timestamp" -> {
                    result.success(bookingListHandler.getBackendTimeStamp())
                }
            }
        }
    }
}
