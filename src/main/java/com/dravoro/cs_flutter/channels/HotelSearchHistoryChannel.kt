/*
 * Routes calls on the "com.dravoro.hotel/hotel" channel to a HotelBusinessHandler, logging each
 * method name and its arguments first. Map arguments are read by key, and missing values become
 * empty strings before the handler call. Replies are string-valued maps or plain strings, and
 * unknown methods are answered as not implemented.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.R
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class HotelSearchHistoryChannel(
    dartExecutor: DartExecutor,
    private val hotelBusinessHandler: HotelBusinessHandler
) {

    private val channel = MethodChannel(dartExecutor, "com.dravoro.hotel/hotel")

    init {
        channel.setMethodCallHandler { call, result ->
            LogUtil.d(
                    "HotelSearchHistoryChannel",
                    "method: ${call.method}, arguments: ${call.arguments}"
            )
            when (call.method) {
                "save_image" -> {
                    // The arguments must be a map, because a null or non-map value makes this
                    // unchecked cast throw.
                    val saveImageMap = call.arguments as Map<*, *>
                    val isSuccess = hotelBusinessHandler.saveImage(
                            base64 = saveImageMap["base64_image"]?.toString() ?: ""
                    )
                    // The Boolean is sent as the string "true" or "false" rather than as a bool.
                    result.success(
                        mapOf("isSuccess" to isSuccess.toString())
                    )
                }
                "get_recipt_url" -> {
                    val receiptUrlMap = call.arguments as Map<*, *>
                    // Absent or null keys become empty strings; for example, a call without
                    // booking_no passes "" to the handler.
                    val orderGuid = receiptUrlMap["order_guid"]?.toString() ?: ""
                    val userLanguage = receiptUrlMap["user_language"]?.toString() ?: ""
                    val bookingNo = receiptUrlMap["booking_no"]?.toString() ?: ""
                    val url = hotelBusinessHandler.provideReciptUrl(
                        orderGuid = orderGuid,
                        userLanguage =  userLanguage,
                        bookingNo = bookingNo
                    )
                    // share_visible is fixed to the string "true", and share_data is the localized
                    // share-text resource formatted with the URL as its argument.
                    val dataResult = mapOf(
                        "url" to url,
                        "share_visible" to "true",
                        "share_data" to String.format(getAppContext().getString(R.string.order_view_receipt_share_text), url))
                    result.success(dataResult)
                }
                "get_affiliate_info" -> {
                    val affiliateInfo: String = hotelBusinessHandler.provideAffiliateServiceInfo()
                    result.success(affiliateInfo)
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }
}
