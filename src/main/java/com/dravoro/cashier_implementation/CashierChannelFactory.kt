/*
 * Contract through which the cashier obtains a PayChannel per type string, handles risk errors and
 * initializes payment SDKs. handleRiskError returns whether the error was consumed, and createPay
 * may return null, which callers must treat as no channel.
 */
package com.dravoro.cashier_implementation

import android.content.Context
import android.webkit.WebView
import com.dravoro.cashier_implementation.model.entity.SubmitEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.ui.activity.CashierActivity

interface CashierChannelFactory {

    fun isRiskErrorSupportCeg():Boolean

    fun handleRiskError(activity: CashierActivity, errorCode: String?, errorMessage: String?): Boolean

    fun init(context: Context?): String?

    fun initPaySdk(context: Context?)

    fun createPay(
        type: String,
        listener: CashierStatusListener?,
    ): PayChannel?

    fun get3DS2SdkVersion(): String

    fun getSubmitCustomizedData(): SubmitEntity.CustomizedData?

    fun webViewInject(webview: WebView) {}
}
