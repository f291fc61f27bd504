/*
 * Opens other app pages from the cashier by building a route or deep link plus a parameter map,
 * mostly filled from the order and payment asset numbers held in CashierDataCache. The order
 * detail and order list jumps first close the current tracing transaction with an unknown-error
 * status and then finish the calling activity. The other jumps leave the activity open, and
 * several can pass back a result through flutterPopResultCallback. The Toss and QR-code jumps send
 * their input to JSON and back through a Gson with a custom map deserializer, so the target page
 * receives a plain map.
 */
package com.dravoro.cashier_implementation.common.biz

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base.business.deeplink.IDeepLinkService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.toJson
import com.dravoro.cashier_implementation.common.utils.MapDeserializerDoubleAsIntFix
import com.dravoro.cashier_implementation.common.utils.appendOrReplaceQueryParameters
import com.dravoro.cashier_implementation.common.utils.finishTransactionError
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.TossCacheInfo
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import io.sentry.SpanStatus

/**
 * finish() runs only after openInternal has been called, so the order detail page is requested
 * before the cashier activity closes.
 */
fun jumpOrderDetailPage(activity: Activity) {
    finishTransactionError(SpanStatus.UNKNOWN_ERROR)
    Cable.get().openInternal(
        RouterRequest.create(activity, "dravoro-native://consume_platform/order_detail_redirect") {
            extraParams(
                mutableMapOf<String, Any?>(
                    "order_no" to CashierDataCache.orderNo,
                    "payment_asset_no" to CashierDataCache.paymentAssetNo
                )
            )
        }
    )
    activity.finish()

}

fun jumpPaymentResultPage(activity: Activity) {
    // A parameter is added only when its cached value is non-empty. For example, an orderNo of
    // "A1" with a null paymentAssetNo adds only order_no.
    var url = "dravoro://payment_result"
    url = appendIfNotEmpty(url, "order_no", CashierDataCache.orderNo)
    url = appendIfNotEmpty(url, "payment_asset_no", CashierDataCache.paymentAssetNo)
    // The deep link service is looked up by the name "DeepLinkServiceImpl" on every call and is
    // not kept.
    val iDeepLinkService =
        KRouter.get().getService(IDeepLinkService::class.java, "DeepLinkServiceImpl")
    iDeepLinkService.linkTo(activity, url)
    activity.finish()
}

/**
 * Ends the transaction and finishes the activity in the same way as jumpOrderDetailPage, but opens
 * the bookings link with no order parameters.
 */
fun jumpOrderListPage(activity: Activity) {
    finishTransactionError(SpanStatus.UNKNOWN_ERROR)
    KRouter.get().getService(IDeepLinkService::class.java, "DeepLinkServiceImpl")
        .linkTo(activity, "dravoro://bookings")
    activity.finish()
}


private fun appendIfNotEmpty(url: String, key: String, value: String?): String {
    // TextUtils.isEmpty treats both null and "" as empty, so both leave url unchanged.
    return if (TextUtils.isEmpty(value)) {
        url
    } else {
        appendOrReplaceQueryParameters(url, key, value)
    }
}


/**
 * Opens the chat page without finishing the activity, and the order number sent may be null.
 */
fun jumpCegIm(activity: Activity) {
    val params = HashMap<String, Any?>()
    params["page_name"] = "PayFraud"
    params["OrderNo"] = CashierDataCache.orderNo
    Cable.get().openInternal(
        RouterRequest.create(activity, "dravoro-flutter://im/chat_page") {
            extraParams(params)
        }
    )
}


fun jumpLoginForResult(
    activity: Activity,
    paramsMap: Map<String, Any>? = null,
    callback: LoginActionCallback
) {
    // Unlike jumpLogin, this hands the caller's callback to the account service.
    val service =
        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
    service.jumpLoginWithCallback(activity, true, paramsMap = paramsMap, callback = callback)
}

fun jumpLogin(activity: Activity, params: Map<String, Any?>? = null) {
    val service =
        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
    service.jumpLoginWithCallback(activity, true, paramsMap = params)
}


fun jumpAssetCoupon(
    context: Context,
    paymentCode: String?,
    sourcePage: String? = null,
    flutterPopResultCallback: ((Any?) -> Unit)? = null
) {
    // coupon_list holds a single entry built from paymentCode, which may be null.
    val params = HashMap<String, Any?>().apply {
        put("order_no", CashierDataCache.orderNo)
        put(
            "coupon_list",
            listOf(mutableMapOf("code" to paymentCode, "finance_type" to "payment_coupon"))
        )
    }
    // tracking_other_info is added only when sourcePage is non-null.
    sourcePage?.let {
        val trackingOtherInfo = mapOf("source_page" to it)
        params["tracking_other_info"] = trackingOtherInfo
    }
    Cable.get().openInternal(
        RouterRequest.create(context, "dravoro-flutter://asset/common_coupon") {
            extraParams(params)
            this.flutterPopResultCallback = flutterPopResultCallback
        }
    )
}

fun jumpTossOnlineBanking(
    context: Context,
    info: TossCacheInfo?,
    flutterPopResultCallback: ((Any?) -> Unit)? = null
) {
    // This changes the caller's own info object, so the caller sees the cached order number in
    // orderId afterwards.
    info?.orderId = CashierDataCache.orderNo
    // A new Gson with the map deserializer is built on every call.
    val gson = GsonBuilder().registerTypeAdapter(
        object : TypeToken<Map<String?, Any?>?>() {
        }.type, MapDeserializerDoubleAsIntFix()
    ).create()
    // The type token is Map<String?, Any?>? so that it matches the adapter registered above; Gson
    // picks adapters by exact type, and without the match numbers would come back as Double. If
    // info is null, the JSON is null and map2 is null too, and the page opens without parameters.
    val map2 = gson.fromJson<Map<String, Any>>(
        info?.toJson(), object : TypeToken<Map<String?, Any?>?>() {
        }.type
    )


    Cable.get().openInternal(
        RouterRequest.create(context, "dravoro-flutter://payment/kr_toss_pay") {
            extraParams(map2.orEmpty().toMutableMap())
            this.flutterPopResultCallback = flutterPopResultCallback
        }
    )
}

internal fun jumpQRCodePage(
    context: Context,
    pageUrl: String,
    info: Map<String, Any>,
    flutterPopResultCallback: ((Any?) -> Unit)? = null
) {
    val gson = GsonBuilder().registerTypeAdapter(
        object : TypeToken<Map<String?, Any?>?>() {
        }.type, MapDeserializerDoubleAsIntFix()
    ).create()
    // Here info is non-null, so map2 is used without orEmpty.
    val map2 = gson.fromJson<Map<String, Any>>(
        info.toJson(), object : TypeToken<Map<String?, Any?>?>() {
        }.type
    )
    Cable.get().openInternal(
        RouterRequest.create(context, pageUrl) {
            extraParams(map2.toMutableMap())
            this.flutterPopResultCallback = flutterPopResultCallback
        }
    )
    // overridePendingTransition(0, 0) turns off the transition animation, and it can be called
    // only when the context is an Activity.
    if (context is Activity) {
        context.overridePendingTransition(0, 0)
    }
}

/**
 * price_info is sent as a JSON string, or as null when priceInfo is null, and the calling page is
 * not finished.
 */
fun jumpCashierOrderDetail(context: Context, priceInfo: CheckoutResultBean.PriceInfoBean?) {
    Cable.get().openInternal(
        RouterRequest.create(context, "dravoro-native://order/cashier_order_detail") {
            extraParams(
                mutableMapOf<String, Any?>(
                    "order_no" to CashierDataCache.orderNo,
                    "payment_asset_no" to CashierDataCache.paymentAssetNo,
                    "price_info" to priceInfo?.toJson()
                )
            )
        }
    )
}
