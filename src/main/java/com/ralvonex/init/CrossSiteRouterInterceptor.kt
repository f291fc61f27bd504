/*
 * Routes order and voucher deep links to a cross-site web page when the backend supplies a
 * redirect, and otherwise passes the request on unchanged. Any request not flagged false for
 * "is_from_external_app" gets two checks, in order: first order detail paths, then voucher paths.
 * A check passes only when a listed path fragment appears in the URI path, a listed key exists in
 * the extra params, and the URI query holds a non-empty value. On a match the interceptor returns
 * at once and later calls the callback from an async block: complete() to the webview scheme if a
 * redirect came back, else next().
 */
package com.ralvonex.init

import android.net.Uri
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterInterceptor

class CrossSiteRouterInterceptor : IRouterInterceptor {
    companion object {
        const val LOG_TAG = "CrossSiteRouterInterceptor"
        /** 订单类一级路径 */
        @JvmStatic
        val orderPathsToCheck = listOf(
            "/bookings/details",
            "/experiences/booking_details",
            "/experiences/booking_detail",
            "/experiences/booking-detail",
            "/experiences/booking-details",
            "/hotels/booking-details",
            "/ptp/order-details",
            "/airport-transfers/order-details",
            "/car-rentals/order-details",
            "/flight/order-details",
            "/event/booking/details",
            "/value-pack/order-details"
        )
        /** 订单类二级路径 */
        @JvmStatic
        val orderSegmentsToCheck = listOf(
            "order_no", "orderNo",
            "guid", "orderGuid"
        )
        /** 预订类二级路径 */
        @JvmStatic
        val bookingSegmentsToCheck = listOf(
            "booking_ref_no", "bookingNo", "booking_no"
        )
        /** 电子凭证一级路径 */
        @JvmStatic
        val voucherPathsToCheck = listOf(
            "/voucher",
            "/voucher-new"
        )
        /** 电子凭证二级路径 */
        @JvmStatic
        val voucherSegmentsToCheck = listOf("token", "voucher_id")
    }

    override fun intercept(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val isFromExternalApp = routerRequest.extraParams["is_from_external_app"]

        // Opaque URIs have no path or query, and Android's getQueryParameter throws on them, so
        // they are handed on before any query is read.
        val uri = Uri.parse(routerRequest.relativeNodePath)
        if (uri.isOpaque) {
            // opaque URL 不做处理，直接交给下一个拦截器
            routerCallback.next()
            return
        }

        // A missing flag is null, which is not false, so requests without it are checked too; only
        // an explicit false skips the checks.
        if (isFromExternalApp != false) {
            val path = uri.path
            val extraParams = routerRequest.extraParams
            val originPageUri = routerRequest.originalPageUrl

            // 订单判断逻辑
            val isOrderPathsMatch = !orderPathsToCheck.none { !path.isNullOrEmpty() && path.contains(it) }
            // This only requires the key to be present among the extra params, while the values
            // themselves are read from the URI query, so both sources must carry the field.
            val isContainOrderField = !extraParams.none { it.key in orderSegmentsToCheck }
            // This takes the first key whose query parameter is non-null, and an empty value still
            // counts. So "?orderNo=&guid=abc" gives "" from orderNo and never reads guid, and the
            // match then depends on the booking value.
            val orderCheckedValue = orderSegmentsToCheck.firstNotNullOfOrNull<String, String> { uri.getQueryParameter(it) }
            val bookingCheckedValue = bookingSegmentsToCheck.firstNotNullOfOrNull<String, String> { uri.getQueryParameter(it) }
            // A match needs the path, the extra-param key, and at least one non-empty order or
            // booking value; the other value may be null and is sent as "".
            if (isOrderPathsMatch && isContainOrderField && (!orderCheckedValue.isNullOrEmpty() || !bookingCheckedValue.isNullOrEmpty())) {
                LogUtil.d(LOG_TAG, "order - orderCheckedValue ------> $orderCheckedValue -----orderCheckedValue ------> $bookingCheckedValue")
                async {
                    val redirectUri: String? = await {
                        // If the response or its result is null, the safe-call chain yields null
                        // and routing falls through to next().
                        HttpServiceCreator.create(CrossSiteApi::class.java)
                            .orderRedirect(
                                orderNo = orderCheckedValue ?: "",
                                bookingNo = bookingCheckedValue ?: "",
                                originUrl = originPageUri
                            )?.result?.redirect
                    }
                    if (!redirectUri.isNullOrEmpty()) {
                        // 拿到跳转地址后通过 webview 打开
                        val resultData = mutableMapOf<String, Any>("url" to redirectUri)
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-h5://crosssite-webview",
                                resultData
                            )
                        )
                    } else {
                        routerCallback.next()
                    }
                }
                // Returning here skips the voucher check and the trailing next(), because the
                // callback is delivered later from the async block.
                return
            }

            // 电子凭证判断逻辑
            val isVoucherPathsMatch = !voucherPathsToCheck.none { !path.isNullOrEmpty() && path.contains(it) }
            val isContainVoucherField = !extraParams.none { it.key in voucherSegmentsToCheck }
            // This uses the same first-non-null rule as the order lookup: an empty "token" hides a
            // later "voucher_id".
            val checkedValue = voucherSegmentsToCheck.firstNotNullOfOrNull<String, String> { uri.getQueryParameter(it) }
            if (isVoucherPathsMatch && isContainVoucherField && !checkedValue.isNullOrEmpty()) {
                LogUtil.d(LOG_TAG, "voucher - checkedValue ------> $checkedValue")
                async {
                    val redirectUri: String? = await {
                        HttpServiceCreator.create(CrossSiteApi::class.java)
                            .voucherRedirect(
                                voucherToken = checkedValue,
                                originUrl = originPageUri
                            )?.result?.redirect
                    }
                    if (!redirectUri.isNullOrEmpty()) {
                        // 拿到跳转地址后通过 webview 打开
                        val resultData = mutableMapOf<String, Any>("url" to redirectUri)
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-h5://crosssite-webview",
                                resultData
                            )
                        )
                    } else {
                        routerCallback.next()
                    }
                }
                // This return likewise prevents a second callback, since the async block above
                // answers the request.
                return
            }
            // This is reached when neither the order check nor the voucher check matched.
            routerCallback.next()
        } else {
            routerCallback.next()
        }
    }
}
