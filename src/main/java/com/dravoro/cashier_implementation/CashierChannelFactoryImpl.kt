/*
 * Channel factory for a build without third-party payment SDKs. Risk errors are shown in a dialog
 * that the user can leave only through the confirm button, which opens order details. createPay
 * logs and returns null for every type, and init, SDK setup and the 3DS2 hooks do nothing or
 * return null or an empty string.
 */
package com.dravoro.cashier_implementation

import android.content.Context
import android.webkit.WebView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.biz.jumpOrderDetailPage
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.widget.showUnCancelableDialog
import com.dravoro.tracker.external.KTracker

class CashierChannelFactoryImpl : CashierChannelFactory {
    override fun isRiskErrorSupportCeg(): Boolean {
        return false
    }

    override fun handleRiskError(
        activity: CashierActivity,
        errorCode: String?,
        errorMessage: String?
    ): Boolean {
        // Returning true below marks the error as handled; the confirm click navigates and is
        // tracked separately from the display event.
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

    override fun init(context: Context?): String? {
        return null
    }

    override fun initPaySdk(context: Context?) {
    }

    override fun createPay(type: String, listener: CashierStatusListener?): PayChannel? {
        // The listener is told only when not on the online API, so test builds show which SDK is
        // missing; in production the caller sees just the null return.
        if(!isOnlineApi()){
            listener?.payFailure("CN 包没有 ${type} SDK\n(仅限测试环境显示)")
        }
        // Reported in every environment, with the type as the gateway.
        dataError(LogPaymentMessageBean.Builder().message("CN 包没有 ${type} SDK").paymentGateway(type).fileName("CashierChannelFactoryImpl").build())
        LogUtil.d("log_cashier", "$type failed to match the 'sdk_type'")
        return null
    }

    override fun get3DS2SdkVersion(): String {
        return ""
    }

    /**
     * Nothing? narrows the declared return type, so only null can be returned.
     */
    override fun getSubmitCustomizedData(): Nothing? {
        return null
    }

    override fun webViewInject(view: WebView) {
        super.webViewInject(view)
    }

}
