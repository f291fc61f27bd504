/*
 * Starts a credit card payment: it reads the submit result and any newly entered card details from
 * the activity's PaymentViewModel, then asks the callback to open the result's href with those
 * card details. When href is null it logs the problem and reports failure instead.
 */
package com.dravoro.cashier_implementation.pay

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.model.bean.CardInfos
import app.shared.cashier.viewmodel.PaymentViewModel

/**
 * desc :
 *  cybersource creditcard pay
 */
class CybersourceCreditcardPay(private val payResult: PayCallback) : PayChannel() {

    val mPayResult: PayCallback
        get() = payResult

    override fun startPay(activity: Activity) {
        super.startPay(activity)
        val viewModel = ViewModelProvider(mActivity).get(PaymentViewModel::class.java)
        val nativeBean = viewModel.submitResultNativeBean
        nativeBean?.card_token

        val cardInfos = viewModel.newCardInfo?.value as CardInfos?

        viewModel.submitResultNativeBean?.href?.let {
            // The return keeps the failure path below for the case where href is null.
            payResult.loadWebUrl(it, null, cardInfos)
            return
        }

        LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean.href is empty")
        payResult.payFailure()
    }
}
