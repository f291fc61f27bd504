/*
 * Helpers for a payment checkout flow, mostly stateless top-level functions and extensions. They
 * classify method keys, invoice statuses and tip styles by string comparison, turn incoming
 * intents into the URL to load, build clickable terms text, launch other apps, read the API
 * environment and encode request bodies. getIntentUrl chains isRedirectDeeplink with
 * getIntentHttpDataUrl or getIntentReturnUrl. getSupportedMethodList gathers a local method first,
 * then waits for an asynchronous answer before calling back. The only shared state is the private
 * checkOrderMessages list that shouldCheckOrder reads.
 */
package com.dravoro.cashier_implementation.common.biz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.URLUtil
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.urlEncode
import com.dravoro.cashier_implementation.CashierChannelFactoryImpl
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.callback.SupportedPayMethodCallback
import com.dravoro.cashier_implementation.common.constant.InvoiceStatus
import com.dravoro.cashier_implementation.common.constant.MethodKey
import com.dravoro.cashier_implementation.common.constant.styleToColorTerms
import com.dravoro.cashier_implementation.common.utils.appendOrReplaceQueryParameters
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.JsResponseResult
import com.dravoro.cashier_implementation.pay.gateway.ChinaUnionPay
import com.dravoro.market.MarketManager
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.manager.IBaseUrlManager
import com.dravoro.widget.recyclerview.helper.ItemClickListener
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.HashSet

/**
 * Either marker may appear anywhere in the path and in any case, so "/api/V2/Cashier/pay" matches.
 */
fun isCasherUrl(urlPath: String): Boolean {
    return urlPath.contains("v1/cashier", true)
            || urlPath.contains("v2/cashier", true)
}

/**
 * The fallback key is also in checkOrderMessages, so a missing error message leads
 * shouldCheckOrder to return true.
 */
fun JsResponseResult.UrlPayResult?.getErrorMessage(): String {
    return this?.error?.message ?: "payment_failure_default_message"
}

fun JsResponseResult.UrlPayResult?.getInvoiceStatus(): String {
    return this?.result?.invoiceStatus ?: ""
}

/**
 * Only the receiver is lowercased; statusEnum.type is compared as stored.
 */
fun String?.isInvoiceStatus(statusEnum: InvoiceStatus): Boolean {
    return this?.lowercase() == statusEnum.type
}

fun String?.isInvoiceStatusCreated(): Boolean {
    return this.isInvoiceStatus(InvoiceStatus.CREATED)
}

fun String?.isInvoiceStatusFailed(): Boolean {
    return this.isInvoiceStatus(InvoiceStatus.FAILED)
}

fun String?.isCreditCard(): Boolean {
    return this == MethodKey.CREDITCARD.type
}

fun CheckoutResultBean.ResultBean?.isCreditCardLianlian(): Boolean {
    return this?.payment_info?.supported_cards.isLianlian()
}

/**
 * Returns on the first type whose provider matches; a null bean or null types list gives false.
 */
fun CheckoutResultBean.SupportedCardsBean?.isLianlian(): Boolean {
    this?.types?.forEach {
        if (it.provider == "lianlianpay") {
            return true
        }
    }
    return false
}

fun String?.isUnionPayIpp(): Boolean {
    return this == MethodKey.UNIONPAY_IPP.type.toString()
}

/**
 * Empty content yields null, and no terms items yields the raw content. For "policy_terms", every
 * key must occur in content or the raw content comes back without spans; otherwise keys and texts
 * go to getStringByPlaceHolder as parallel arrays. Other types keep content as is. Each item with
 * non-empty text then gets a click span that reports the item to listener, plus a colour span when
 * its style is in styleToColorTerms.
 */
fun terms2String(
    terms: CheckoutResultBean.BannerTermsBean?,
    listener: ItemClickListener<CheckoutResultBean.TextStyleLinkItems>? = null
): CharSequence? {
    val content = terms?.content
    if (content.isNullOrEmpty()) {
        return null
    }
    if (terms?.termsItems.isNullOrEmpty()) {
        if (terms == null) {
            return null
        }
        return terms.content
    }
    var textStr: String? = null
    if (terms?.type == "policy_terms") {
        val termKeys = terms.termsItems?.map { it.key.toString() }?.toTypedArray()
        val termTexts = terms.termsItems?.map { it.text.toString() }?.toTypedArray()
        // The != false test also lets a null key array through to the placeholder path.
        if (termKeys?.all { terms.content?.contains(it) == true } != false) {
            textStr = StringUtils.getStringByPlaceHolder(terms.content, termKeys, termTexts)
        } else {
            return terms.content
        }
    } else if (terms != null) {
        textStr = terms.content
    }
    val spanBuilder = SpanBuilder(textStr)
    terms?.termsItems?.forEach { item ->
        if (!item.text.isNullOrEmpty()) {
            spanBuilder.addStyle(SpanBuilder.ClickStyle(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onClick(item)
                }
            }, item.text))
            (styleToColorTerms[item.style])?.let {
                spanBuilder.addStyle(
                    SpanBuilder.ForegroundColorStyle(
                        it, item.text
                    )
                )
            }
        }
    }
    return spanBuilder.builder()
}

fun String?.isNewToss(): Boolean {
    return this == MethodKey.NEW_TOSS.type.toString()
}

fun String?.isTossRoot(): Boolean {
    return this == MethodKey.TOSS_LOCAL.type.toString() || this == MethodKey.KOREAN_LOCAL.type.toString()
}

fun String?.isTossInstallments(): Boolean {
    return this == "installment"
}

private val checkOrderMessages = listOf(
    "payment_failure_default_message",
    "payment_failure_not_dealwith",
    "payment_failure_not_dealwith_alipay"
)

/**
 * A null or empty message counts as one that needs the order checked, the same as the listed keys.
 */
fun String?.shouldCheckOrder(): Boolean {
    return this.isNullOrEmpty() || checkOrderMessages.contains(this)
}

fun String?.isTipsNotice(): Boolean {
    return this == "notice"
}

fun String?.isTipsExpanded(): Boolean {
    return this == "expand"
}

fun Intent?.isRedirectDeeplink(host: String?): Boolean {
    // Only the "dravoro" scheme counts as a redirect deeplink, whatever the host.
    if (this?.getData()?.getScheme() != "dravoro") {
        return false
    }

    // The host must equal the argument exactly, and a null host matches a null argument.
    return this?.getData()?.getHost() == host
}

fun Intent?.getIntentHttpDataUrl(): String {
    return this?.getData()?.getQuery()?.let { query ->
        val url: String? = query.indexOf("http").takeIf { it >= 0 }?.let { TextUtils.substring(query, it, query.length) }
        url
    } ?: ""
}

/**
 * The whole deeplink is URL-encoded and set as return_url on the mobile web
 * "web3/order-payment-app" page. If encoding throws UnsupportedEncodingException, the unencoded
 * string is used.
 */
fun Intent?.getIntentReturnUrl(): String? {
    var returnUrl: String? = this?.getDataString()
    try {
        returnUrl = URLEncoder.encode(this?.getDataString(), "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return appendOrReplaceQueryParameters(
        "${UrlUtils.getMobileWebBaseUrl()}web3/order-payment-app",
        "return_url",
        returnUrl
    )
}

/**
 * The order matters: the two dravoro deeplink hosts are checked before any plain network URL, and
 * anything else yields an empty string.
 */
fun Intent?.getIntentUrl(): String? = if (this.isRedirectDeeplink("thrid_platform_payment_completed")) {
    this.getIntentHttpDataUrl()
} else if (this.isRedirectDeeplink("payment_callback")) {
    this.getIntentReturnUrl()
} else if (URLUtil.isNetworkUrl(this?.data?.toString())) {
    this?.data.toString()
} else {
    ""
}

fun CheckoutResultBean.MethodsBean?.isDbsUnsignedMethod(): Boolean {
    // Matches "paylah" in any case, but only while no token is present.
    return "paylah".equals(this?.method_key, true) && this?.token.isNullOrEmpty()
}

fun fromZeroBindCard(pageUrl: String?): Boolean {
    return pageUrl == "dravoro-native://payment/zero_bind_card"
}

fun isGlobalChannel(context: Context): Boolean {
    return MarketManager.getInstance(context).marketConfig.marketRegionName() == "global"
}

/**
 * Returns false without launching when any argument is missing or the package is not installed.
 * setPackage limits the view intent to that app.
 */
fun startActivityForPackage(context: Activity?, packageName: String?,uri: String?): Boolean {
    //1.判断是否安装
    if (context == null || packageName.isNullOrEmpty() || uri.isNullOrEmpty()) return false
    if (!AppUtil.isPkgInstalled(context, packageName)) {
        return false
    }
    val intent = Intent(Intent.ACTION_VIEW,Uri.parse(uri))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.setPackage(packageName)
    return AppUtil.startActivityCheckIntent(context, intent)
}

/**
 * Same precondition checks as startActivityForPackage, but it only reports installation and starts
 * nothing.
 */
fun isOpenForPackage(context: Activity?,packageName: String?,uri: String?): Boolean {
    //1.判断是否安装
    if (context == null || packageName.isNullOrEmpty() || uri.isNullOrEmpty()) return false
    return AppUtil.isPkgInstalled(context, packageName)
}

fun startBankDeeplinkJumpAPP(context: Context?, url: String?): Boolean {
    try {
        // Clearing component and selector and adding BROWSABLE means the parsed URI cannot name a
        // target class; it resolves by action and data like a browser link. A parse failure is
        // logged and gives false.
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // startActivityCheckIntent starts the activity once; false is returned when it cannot.
        if (AppUtil.startActivityCheckIntent(context, intent)) {
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e("log_cashier", e.toString())
    }
    return false
}

/** 是否线上环境  */
fun isOnlineApi(): Boolean {
    return HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi
}

fun isStageApi(): Boolean {
    return HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().baseUrlType == IBaseUrlManager.UrlType.STAGE
}

fun isTimeStampCheckFailed(e: Exception?): Boolean {
    // The message is read exactly three causes deep; a missing link at any level gives false.
    return e?.cause?.cause?.cause?.message == "timestamp check failed"
}


/**
 * Explicit width and height win, e.g. "40" and "20" give "40:20". Otherwise the icon URL's query
 * is used, so "?width=40&height=20" gives "40.0:20.0" because the values go through
 * convertToDouble. Any missing value or a parse exception gives "1:1".
 */
fun CheckoutResultBean.IconModel?.getIconDimensionRatio():String{
    //取宽高
    return if (this?.width.isNullOrEmpty() || this?.height.isNullOrEmpty()) {
        //取url的width, height
        try {
            Uri.parse(this?.url)?.let {
                val width = it.getQueryParameter("width")
                val height = it.getQueryParameter("height")
                if (width.isNullOrEmpty() || height.isNullOrEmpty()) {
                    "1:1"
                } else {
                    "${
                        StringUtils.convertToDouble(
                            width,
                            0.0
                        )
                    }:${StringUtils.convertToDouble(height, 0.0)}"
                }
            } ?: "1:1"
        } catch (e: Exception) {
            LogUtil.e("log_cashier", e.toString())
            "1:1"
        }
    } else {
        "${this?.width}:${this?.height}"
    }
}

fun getSupportedMethodList(context: Context, listener: SupportedPayMethodCallback?) {
    // The HashSet removes duplicates between the local method and the union pay results.
    val methodList = HashSet<String>()
    val method = CashierChannelFactoryImpl().init(context)
    if (!method.isNullOrEmpty()) {
        methodList.add(method)
    }
    ChinaUnionPay.getSEPayInfo(context, object : SupportedPayMethodCallback {
        override fun onResult(methods: HashSet<String>?) {
            if (!methods.isNullOrEmpty()) {
                methodList.addAll(methods)
            }
            // The listener fires only from inside the getSEPayInfo callback, so it waits for that
            // answer even when a local method was found.
            listener?.onResult(methodList)
        }
    })
}

/**
 * PDF 链接通过 Google Docs 查看器加载
 */
fun String?.handleUrlContainsPdf(): String {
    // Only URLs ending in ".pdf", in any case, are wrapped in the Google Docs viewer; the URL is
    // encoded as the viewer's url parameter.
    return if (this?.endsWith(".pdf", true) == true) {
        "https://docs.google.com/viewer?url=${Uri.encode(this)}"
    } else this.toString()
}

fun isNewCreditCard(methodKey: String?): Boolean {
    return methodKey == MethodKey.NEW_CREDITCARD.type.toString()
}

fun getPaymentButtonText(context: Context, methodKey: String?):String {
    // This key gets a fixed literal; every other key uses the string resource.
    if (methodKey == "aftee") {
        return "確認付款方式"
    }
    return context.getString(R.string.pay_second_version_pay_button)
}

@Throws(Exception::class)
fun jsonToForm(json: String): String {
    var bodyParam = ""
    // The JSON must be a flat object of string values; parse errors are not caught here and reach
    // the caller.
    val reqMaps = GsonCreator.create().fromJson<Map<String, String>>(json,
        object : TypeToken<Map<String, String>>() {}.type
    )
    for ((key, value) in reqMaps.entries) {
        // Each pair is prefixed with "&", and replaceFirst removes only the leading one, so
        // {"a":"1","b":"2"} gives "a=1&b=2" and an empty object gives "".
        bodyParam += "&$key=" + value.urlEncode()
    }
    return bodyParam.replaceFirst("&", "")
}

/**
 * An empty map yields null, while a map whose values are all null yields an empty array. Null
 * values are skipped, so {"a":1,"b":null,"c":"x"} gives "a=1&c=x".
 */
fun mapToByteArray(params: Map<String, Any?>): ByteArray? {
    if(params.isEmpty()){
        return null
    }
    var parmas = StringBuilder()
    for(key in params.keys){
        if(params[key]==null){
            continue
        }
        parmas.append(key+"="+URLEncoder.encode(params[key].toString(),"UTF-8")+"&")
    }
    // Every appended pair ends with "&", so deleting the last one drops only the trailing
    // separator.
    if (parmas.isNotEmpty()) parmas.deleteCharAt(parmas.lastIndexOf("&"))
    LogUtil.d("log_cashier", "所有 post 的参数 = "+parmas)
    return parmas.toString().toByteArray(Charset.forName("UTF-8"))
}
