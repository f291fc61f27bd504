package com.dravoro.cashier_implementation

import android.content.Context
import android.webkit.WebView
import com.adyen.threeds2.ThreeDS2Service
import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.biz.jumpOrderDetailPage
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.entity.SubmitEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.pay.PayChannelController
import com.dravoro.cashier_implementation.pay.gateway.AdyenPay
import com.dravoro.cashier_implementation.pay.gateway.CheckoutPay
import com.dravoro.cashier_implementation.pay.gateway.GooglePayKt
import com.dravoro.cashier_implementation.pay.gateway.StripePay
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.widget.showUnCancelableDialog
import com.dravoro.deepknow.forter.ForterWrapper
import com.dravoro.deepknow.jalvafen.JalvafenWrapper
import com.dravoro.tracker.external.KTracker

/**
 * The global (non-CN) flavour's payment SDKs: the card gateways Stripe, Adyen and Checkout.com and
 * Google Pay (through Checkout.com or Adyen). PayChannelController creates the channels every
 * flavour shares and asks this factory for every other sdk_type; a type with no SDK here fails the
 * payment (the same answer as the CN flavour, which has none of these SDKs).
 *
 * Flavour source: this file stands in src/global/java beside the CN flavour's file of the same name
 * in src/main/java; a build takes one of the two.
 */
class CashierChannelFactoryImpl : CashierChannelFactory {

    override fun isRiskErrorSupportCeg(): Boolean {
        return false
    }

    override fun handleRiskError(
        activity: CashierActivity,
        errorCode: String?,
        errorMessage: String?
    ): Boolean {
        // The dialog cannot be cancelled; its confirm button leads to the order detail page.
        activity.showUnCancelableDialog(
            content = errorMessage,
            positiveText = activity.getString(R.string.dialog_order_confirm),
            positiveListener = { _, _ ->
                jumpOrderDetailPage(activity)
                KTracker.triggerCustomEvent(
                    "RiskNotificationPopup.Button",
                    "source_page", "Cashier",
                    "action_type", "Confirm"
                )
            },
        )
        KTracker.triggerCustomEvent("RiskNotificationPopup", "source_page", "Cashier")
        return true
    }

    /**
     * The payment method this device adds to the supported list: Google Pay once the readiness
     * check has answered that it can pay.
     */
    override fun init(context: Context?): String? {
        return if (GoogleServiceUtils.isGooglePayEnable) PAY_WITH_GOOGLE else null
    }

    /**
     * Starts the Google Pay readiness check; the card SDKs are set up per payment by their channels.
     */
    override fun initPaySdk(context: Context?) {
        context ?: return
        GoogleServiceUtils.asyncCheckGooglePayReady(context)
    }

    override fun createPay(type: String, listener: CashierStatusListener?): PayChannel? {
        LogUtil.d("log_cashier", "createPay: $type")
        return when (type) {
            PayChannelController.SDK_TYPE_CREDITCARD_STRIPE -> StripePay(listener)
            PayChannelController.SDK_TYPE_CREDITCARD_ADYEN -> AdyenPay(listener)
            PayChannelController.SDK_TYPE_CHECKOUT -> CheckoutPay(listener)
            PayChannelController.SDK_TYPE_GOOGLE_PLAY,
            GooglePayKt.TYPE_GOOGLAPAY_CHECKOUT,
            GooglePayKt.TYPE_GOOGLEPAY_ADYEN -> GooglePayKt(listener)
            else -> {
                // No SDK for this gateway in this flavour (e.g. braintree, midtrans, razorpay).
                if (!isOnlineApi()) {
                    listener?.payFailure("No $type SDK in this build\n(shown in test environments only)")
                }
                dataError(LogPaymentMessageBean.Builder().message("No $type SDK in this build").paymentGateway(type).fileName("CashierChannelFactoryImpl").build())
                LogUtil.d("log_cashier", "$type failed to match the 'sdk_type'")
                null
            }
        }
    }

    /**
     * Version of the Adyen 3DS2 SDK that authenticates card payments, sent with execute.
     */
    override fun get3DS2SdkVersion(): String {
        return ThreeDS2Service.INSTANCE.getSDKVersion() ?: ""
    }

    /**
     * Risk data sent with submit: the Forter device id and the Jalvafen session id.
     */
    override fun getSubmitCustomizedData(): SubmitEntity.CustomizedData? {
        return SubmitEntity.CustomizedData(
            forterToken = ForterWrapper.instance.getDeviceUID(),
            jalvafenSessionId = JalvafenWrapper.instance.getSessionID()
        )
    }

    /**
     * Lets Forter follow the payment pages opened in the web view.
     */
    override fun webViewInject(webview: WebView) {
        ForterWrapper.instance.webViewInject(webview)
    }

    companion object {
        private const val PAY_WITH_GOOGLE = "paywithgoogle"
    }
}
