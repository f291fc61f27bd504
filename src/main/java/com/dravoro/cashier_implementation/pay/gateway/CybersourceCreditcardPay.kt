/*
 * Starts credit-card payment for this channel by opening a web page rather than calling a native
 * SDK. The page address and any newly entered card come from the shared CasherViewModel. Both go
 * to the status listener's loadWebUrl. Without an href or a listener, the channel fails and logs a
 * data error.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel

/**CYBS-信用卡支付方式
 *
 */
class CybersourceCreditcardPay(val mPayResult: CashierStatusListener?) : PayChannel() {

    override fun startPay(activity: Activity) {
        super.startPay(activity)
        val viewModel = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        val cardToken: String? = viewModel.submitResultNativeBean.card_token
        // newCardInfo holds a value of unchecked type. The safe cast to CardInfos? lets it be
        // null, and that null is passed on as is.
        val cardInfo = viewModel.newCardInfo.value as CardInfos?
        val href = viewModel.submitResultNativeBean.href
        // A null listener also takes this branch. Then payFailure is skipped, but the data error
        // is still logged. The null check is also what lets the call below use mPayResult without
        // ?.
        if (href == null || mPayResult == null) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean.href is empty")
            mPayResult?.payFailure()
            dataError(
                LogPaymentMessageBean(
                    api_name = ApiName.Submit.toString(),
                    payment_gateway = viewModel.submitResultNativeBean.channel_type,
                    sdk_type = viewModel.submitResultNativeBean.sdk_type,
                    file_name = "CybersourceCreditcardPay",
                    message = "href 为空"
                )
            )
            return
        }
        mPayResult.loadWebUrl(href, null, cardInfo, null)
    }

}
