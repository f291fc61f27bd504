/*
 * Takes a submit result and starts a payment path chosen by its action type: a native SDK channel
 * built from sdk_type, a web or deeplink redirect, token-based execution, or direct execution. The
 * hosting activity must implement CashierStatusListener; the controller reports outcomes through
 * it and passes it to each channel it creates. Updates to the activity-scoped CasherViewModel's
 * execute result, activity result and SMS-verification LiveData go to the channel made by the
 * latest native startPay, so such updates only reach a channel after that call.
 */
package com.dravoro.cashier_implementation.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.urlEncode
import com.dravoro.cashier_implementation.CashierChannelFactoryImpl
import com.dravoro.cashier_implementation.common.biz.isOpenForPackage
import com.dravoro.cashier_implementation.common.biz.jsonToForm
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.common.utils.setErrorMessageTag
import com.dravoro.cashier_implementation.common.utils.setPaymentActionTypeTag
import com.dravoro.cashier_implementation.common.utils.setPaymentGatewayTag
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.pay.gateway.AliPay
import com.dravoro.cashier_implementation.pay.gateway.AntfinPay
import com.dravoro.cashier_implementation.pay.gateway.ChinaUnionPay
import com.dravoro.cashier_implementation.pay.gateway.CybersourceCreditcardPay
import com.dravoro.cashier_implementation.pay.gateway.LianlianPay
import com.dravoro.cashier_implementation.pay.gateway.NttDataPay
import com.dravoro.cashier_implementation.pay.gateway.QRCodePay
import com.dravoro.cashier_implementation.pay.gateway.WechatPay
import com.dravoro.cashier_implementation.ui.activity.DeeplinkActivity
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import java.util.Locale

/**
 * Constructing this from an activity that does not implement CashierStatusListener throws, so it
 * must be built inside a listener activity.
 */
internal class PayChannelController(activity: AppCompatActivity) {

    companion object {
        /**
         * SDK_TYPE values are compared with nativeBean.sdk_type in getPayChannel, where only the
         * alipay, union pay, wechat, QR code, cybersource, wallet agreement, lianlian and ntt_data
         * values have their own branch; the rest go to the factory. ACTION_TYPE values are matched
         * against action.type in startPay.
         */
        private const val TAG = "PayChannelController"
        //支付宝国内
        const val SDK_TYPE_ALIPAY = "alipay"
        //支付宝海外
        const val SDK_TYPE_ALIPAYHK = "alipayhk"
        // 微信支付
        const val SDK_TYPE_WECHAT = "wechatpay"
        // 银联支付国内
        const val SDK_TYPE_CHINA_UNION_PAY = "yunshanfu"
        // 银联支付海外
        const val SDK_TYPE_CHINA_UNION_PAY_NTT_DATA = "yunshanfu_ntt_data"
        // cybersource
        const val SDK_TYPE_CREDITCARD_CYBERSOURCE = "cybersource"
        // 二维码支付
        const val SDK_TYPE_QR_CODE = "qr_code"
        // RAZORPAY_RAZORPAY
        const val SDK_TYPE_RAZORPAY = "razorpay_razorpay"
        // 在线卡支付
        const val SDK_TYPE_NTT_DATA = "ntt_data"
        // 蚂蚁金融的钱包签约协议支付
        const val SDK_TYPE_WALLET_ANTFIN = "wallet_agreement"
        // 连连支付
        const val SDK_TYPE_LIANLIAN_PAY = "creditcard_lianlianpay"
        // checkout
        const val SDK_TYPE_CHECKOUT = "checkout"
        // 谷歌支付
        const val SDK_TYPE_GOOGLE_PLAY = "googlepay"
        // 谷歌支付
        const val SDK_TYPE_GOOGLEPAY_CHECKOUT = "googlepay_checkout"
        // Midtrans
        const val SDK_TYPE_MIDTRANS = "midtrans"
        // stripe
        const val SDK_TYPE_CREDITCARD_STRIPE = "stripe"
        // adyen
        const val SDK_TYPE_CREDITCARD_ADYEN = "adyen"
        // braintree
        const val SDK_TYPE_CREDITCARD_BRAINTREE = "braintree"

        // 直接支付，无需调用sdk
        const val ACTION_TYPE_STRAIGHT = "straight"
        // 调用SDK支付
        const val ACTION_TYPE_NATIVE = "native"
        // 跳转到WEB支付
        const val ACTION_TYPE_REDIRECT = "redirect"
        // 让Native提供token
        const val ACTION_TYPE_SIGNED = "signed"
    }

    /**
     * Set once in init to the activity itself and passed to every channel created here.
     */
    private var mPayResult: CashierStatusListener? = null
    /**
     * Replaced on each native payment; while null, LiveData updates forwarded by the observers are
     * dropped.
     */
    private var mPayChannel:PayChannel? = null
    /**
     * Handles sdk_type values that have no explicit branch in getPayChannel.
     */
    private val mChannelFactory:CashierChannelFactoryImpl
    /**
     * Scoped to the activity, so other code using ViewModelProvider on the same activity shares
     * this instance and its LiveData.
     */
    val mViewModel: CasherViewModel

    init {
        // Fails at construction rather than later, when a payment step would have nowhere to
        // report.
        mPayResult = if (activity !is CashierStatusListener) {
            throw IllegalStateException(
                "Activity should implements ${CashierStatusListener::class.java.simpleName}"
            )
        } else {
            activity as CashierStatusListener
        }
        mChannelFactory = CashierChannelFactoryImpl()
        mViewModel = ViewModelProvider(activity).get(CasherViewModel::class.java)

        mViewModel.run {
            // Observers follow the activity lifecycle and always target the current mPayChannel,
            // not the one present when they were registered.
            executeResult.observe(activity) {
                mPayChannel?.onExecuteResultChanged(it)
            }
            activityResult.observe(activity) {
                mPayChannel?.onActivityResultChanged(it)
            }
            verifyUnionCardSmsCode.observe(activity) {
                mPayChannel?.onVerifyUnionCardSmsCode(it)
            }
        }
    }

    /**
     * Returns null when any link from action to sdk_type is null or the factory gives no channel.
     * For example, "alipayhk" yields AliPay, while "stripe" falls to createPay.
     */
    private fun getPayChannel(data: SubmitResultBean.ResultBean?): PayChannel? {
        val sdkType = data?.action?.action_details?.nativeBean?.sdk_type
        if (sdkType != null) {
            LogUtil.d("log_cashier", "startPay 支付网关：$sdkType")
            val channel = when (sdkType) {
                SDK_TYPE_ALIPAY, SDK_TYPE_ALIPAYHK -> {
                    AliPay(mPayResult)
                }
                SDK_TYPE_CHINA_UNION_PAY, SDK_TYPE_CHINA_UNION_PAY_NTT_DATA -> {
                    ChinaUnionPay(mPayResult)
                }
                SDK_TYPE_WECHAT -> {
                    WechatPay(mPayResult)
                }
                SDK_TYPE_QR_CODE-> {
                    QRCodePay(mPayResult)
                }
                SDK_TYPE_CREDITCARD_CYBERSOURCE -> {
                    CybersourceCreditcardPay(mPayResult)
                }
                SDK_TYPE_WALLET_ANTFIN -> {
                    AntfinPay(mPayResult)
                }
                SDK_TYPE_LIANLIAN_PAY -> {
                    LianlianPay(mPayResult)
                }
                SDK_TYPE_NTT_DATA -> {
                    NttDataPay(mPayResult)
                }
                else -> {
                    mChannelFactory.createPay(sdkType, mPayResult)
                }
            }
            // Only the factory branch can produce null here; that case falls through to the
            // failure log below.
            if (channel != null) {
                return channel
            }
        }
        LogUtil.d("log_cashier", "Failed to get sdk_type!")
        return null
    }

    /**
     * 跳转WEB页面 进行支付
     * @param activity 当前上下文
     * @param redirectBean
     */
    private fun loadWebview(activity: Activity?, redirectBean: SubmitResultBean.RedirectBean) {
        // When isOpenForPackage accepts the app identifier and href, the link opens with
        // ACTION_VIEW and no web page is loaded.
        if (isOpenForPackage(activity,redirectBean.appIdentifier,redirectBean.href)){
            DeeplinkActivity.start(activity, redirectBean.href, Intent.ACTION_VIEW, redirectBean.deeplinkUninstalledTips, redirectBean.appIdentifier)
            return
        }
        redirectBean.run {
            // Browser redirects, or hrefs carrying the bank deeplink marker, open through
            // DeeplinkActivity; the web page still loads afterwards only if stayCurrentPage is
            // true.
            if (isBrowser || redirectBean.href?.contains("dravoro_to_bank_deeplink") == true) {
                //采用deeplink回app，浏览器内跳转webview
               DeeplinkActivity.start(activity, href, null, deeplinkUninstalledTips)
                LogUtil.d("log_cashier", "deeplink 方式启动成功：${redirectBean.href}")
                if (!stayCurrentPage) {//是否需要停留在当前页面
                    return
                }
            }
            // Only a POST with data sends a body; the data is serialized to JSON first, and the
            // content type picks the body format.
            if ("POST".equals(method?.uppercase(Locale.ROOT)) && data != null) {
                //POST类型的url
                val params = GsonCreator.create().toJson(data)
                val body: ByteArray = try {
                    // For a JSON content type the body is "data=" followed by the URL-encoded JSON
                    // text; any other type gets the form conversion from jsonToForm.
                    if ("application/json".equals(redirectBean.contentType?.lowercase(Locale.ROOT))) {
                        "data=${params.urlEncode()}".toByteArray()
                    } else {
                        jsonToForm(params).toByteArray()
                    }
                } catch (e: Exception) {
                    // If encoding fails, an empty body is still posted to href.
                    LogUtil.d("log_cashier", e.toString())
                    byteArrayOf()
                }
                mPayResult?.loadWebUrl(href, body)
            } else {
                // GET, other methods, or a POST without data load href with no body.
                mPayResult?.loadWebUrl(href)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun startRedirectPay(activity: Activity?, data: SubmitResultBean.ResultBean) {
            // Without a redirect bean the payment fails at once and a data error is logged with
            // the action type.
            data.action?.action_details?.redirect?.let {
                loadWebview(activity, it)
                // Logs the whole redirect bean as JSON after the page or deeplink has been
                // started.
                info(
                        LogPaymentMessageBean.Builder().apply {
                            apiName(ApiName.Submit.toString())
                            message("跳转 Web 支付，data:"+ GsonCreator.create().toJson(it))
                            fileName(TAG)
                        }.build()
                )
            } ?: kotlin.run {
                mPayResult?.payFailure()
                LogUtil.d("log_cashier", "Failed to get href!")
                dataError(
                        LogPaymentMessageBean.Builder().apply {
                            apiName(ApiName.Submit.toString())
                            message("action.action_details.redirect 为空，action.type:${data.action?.type}")
                            fileName(TAG)
                        }.build()
                )
            }
    }

    @SuppressLint("CheckResult")
    private fun startSdkPay(data: SubmitResultBean.ResultBean, activity: Activity?) {
        // Assigned before starting so that later view model updates reach this channel; a failed
        // lookup sets it to null, which also drops the previous channel.
        mPayChannel = getPayChannel(data)

        mPayChannel?.run {
            startPay(activity)
        } ?: kotlin.run {
            mPayResult?.payFailure()
            LogUtil.d("log_cashier", "Payment method initialization failed")
        }
    }

    /**
     * An explicit non-empty token wins; otherwise it uses the token of the checkout payment method
     * whose method_key equals defaultMethodKey. If no default is set or none matches, the token
     * stays null.
     */
    private fun startTokenPay(checkoutToken: String? = null) {

        var token = checkoutToken
        if (token.isNullOrEmpty()) {
            //checkSource 中拿到是否有默认支付方式勾选
            val defaultKey = mViewModel.checkoutSourceData.value?.payment_info?.defaultMethodKey
            val defaultToken = mViewModel.checkoutPaymentMethods.find {
                it.method_key == defaultKey
            }?.token
            token = defaultToken
        }
        val paymentDetails = ExecuteEntity.PaymentDetailsBean()
        paymentDetails.token = token
        // Execution is requested even when the token is null.
        mPayResult?.postExecute(paymentDetails)
    }

    fun startPay(activity: Activity?, data: SubmitResultBean.ResultBean?, token: String? = null) {
        // The gateway is tagged before validation, so early failures carry it too.
        setPaymentGatewayTag(data?.payment_gateway)
        // With no action at all, the error tag is set and the payment fails before any dispatch.
        if (data?.action == null) {
            setErrorMessageTag("Failed to get action!")
            mPayResult?.payFailure()
            LogUtil.d("log_cashier", "Failed to get action!")
            return
        }
        // Each branch sets the action type tag only after its path has been started, including the
        // unmatched case.
        when (data.action?.type) {
            ACTION_TYPE_NATIVE -> {
                startSdkPay(data, activity)
                setPaymentActionTypeTag(data.action?.type)
            }
            ACTION_TYPE_REDIRECT -> {
                startRedirectPay(activity, data)
                setPaymentActionTypeTag(data.action?.type)
            }
            ACTION_TYPE_SIGNED -> {
                startTokenPay(token)
                setPaymentActionTypeTag(data.action?.type)
            }
            ACTION_TYPE_STRAIGHT -> {
                // Straight payments go directly to execute with no payment details.
                mPayResult?.postExecute(null)
                setPaymentActionTypeTag(data.action?.type)
            }
            else -> {
                // An unknown type fails the payment and logs the type for diagnosis.
                mPayResult?.payFailure()
                dataError(
                    LogPaymentMessageBean.Builder().apply {
                        apiName(ApiName.Submit.toString())
                        message("type 无法匹配！action.type:${data.action?.type}")
                        fileName(TAG)
                    }.build()
                )
                setPaymentActionTypeTag(data.action?.type)
            }
        }
    }
}
