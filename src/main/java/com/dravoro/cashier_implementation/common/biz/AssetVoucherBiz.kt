/*
 * Handles the round trip to an external voucher redemption page. startVoucherRedeem stores the
 * backend time in CashierDataCache.timestamp and opens the middle page with a return deep link,
 * that timestamp and the parameters as URL-encoded JSON. intentToUri accepts the callback only if
 * its timestamp equals the stored one, so a later redeem invalidates earlier callbacks.
 */
package com.dravoro.cashier_implementation.common.biz

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.urlDecode
import com.dravoro.base_platform.util.urlEncode
import com.dravoro.cashier_implementation.common.utils.appendOrReplaceQueryParameters
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.activity.DeeplinkActivity

/**
 * Returns false when middlePageUrl is missing, the receiver is null, parsing fails or no activity
 * resolves the URL; it returns true only once DeeplinkActivity is started.
 */
fun CashierActivity?.startVoucherRedeem(param: Map<String, Any>?, type: String?): Boolean {
    val middlePageUrl = param?.get("middlePageUrl") as? String
    if (middlePageUrl.isNullOrEmpty()) {
        LogUtil.e("log_cashier", "参数异常：middlePageUrl 为空！")
        return false
    }
    // A null type is interpolated as the text "null"; encoding keeps the whole link a single query
    // value.
    val returnUrl = "dravoro://redeem_callback/$type".urlEncode()
    CashierDataCache.timestamp = BusinessDataCache.getInstance().backendTimeStamp
    var bridgeParams: String? = GsonCreator.create().toJson(param)
    bridgeParams = bridgeParams?.urlEncode()
    var finalUrl = middlePageUrl
    finalUrl = appendOrReplaceQueryParameters(finalUrl, "return_url", returnUrl)
    finalUrl = appendOrReplaceQueryParameters(finalUrl, "timestamp", CashierDataCache.timestamp)
    finalUrl = appendOrReplaceQueryParameters(finalUrl, "data", bridgeParams)
    LogUtil.i("log_cashier", "去兑换的数据：${finalUrl?.urlDecode()}")
    this ?: return false
    val intent: Intent? = try {
        Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
    } catch (e: Exception) {
        LogUtil.e("log_cashier", "转换失败：$finalUrl")
        null
    }
    // A parse failure leaves intent null, which also counts as unresolvable.
    val canIntentActivity = intent?.resolveActivity(packageManager) != null
    if (canIntentActivity) {
        DeeplinkActivity.start(this, finalUrl, Intent.ACTION_VIEW, "Browser not installed！", null, false)
    }
    return canIntentActivity
}

fun intentToUri(intent: Intent?): Uri? {
    val tag = intent?.data?.path
    try {
        val redeemCallbackData =  intent?.dataString
        if (redeemCallbackData.isNullOrEmpty()) return null
        val decodeData =redeemCallbackData.urlDecode()
        LogUtil.i("log_cashier", "${tag} 券回调的数据：$decodeData")
        val uri = Uri.parse(intent?.dataString)
        val uriTime = uri.getQueryParameter("timestamp")
        // TextUtils.equals treats two nulls as equal, so a callback without a timestamp passes if
        // the stored value is also null.
        if (TextUtils.equals(uriTime, CashierDataCache.timestamp).not()) {
            LogUtil.i("log_cashier", "${tag} 券回调时间戳不一致：${CashierDataCache.timestamp}（本地）")
            return null
        }
        return uri
    } catch (e: Exception) {
        LogUtil.e("log_cashier", e.toString())
        dataError(
            LogPaymentMessageBean.Builder()
                .message("${tag} 券接收回调异常:$e")
                .fileName("AssetVoucherBiz")
                .build()
        )
    }
    return null
}
