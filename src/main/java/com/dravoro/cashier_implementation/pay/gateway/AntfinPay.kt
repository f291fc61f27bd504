/*
 * Starts this payment channel by reading the agreement token from the shared CasherViewModel's
 * submit result. A present token is turned into payment details and handed to the status
 * listener's postExecute. A missing one reports failure and logs a data error instead.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel

/**蚂蚁花呗支付方式
 *
 */
class AntfinPay(val mPayResult: CashierStatusListener?) : PayChannel() {

    override fun startPay(activity: Activity?) {
        super.startPay(activity)
        val viewModel = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        val token: String? = viewModel.submitResultNativeBean.agreement_token
        // A null token and an empty string are treated alike, so "" fails the same way as an
        // absent field.
        if (token.isNullOrEmpty()) {
            LogUtil.d("log_cashier", "Token is empty")
            mPayResult?.payFailure()
            dataError(LogPaymentMessageBean(
                api_name = ApiName.Submit.toString(),
                sdk_type = viewModel.submitResultNativeBean.sdk_type,
                file_name = "AntfinPay",
                message = "agreement_token 为空"
            ))
            return
        }
        // The token is the only input given to getPaymentDetails here. Nothing else from the
        // submit result is passed along by this channel.
        mPayResult?.postExecute(viewModel.getPaymentDetails(token))
    }

}
