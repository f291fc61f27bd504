/*
 * Callback contract the hosting activity implements so the payment controller and the gateway
 * channels it builds can report progress, execution, success and failure, open web pages and read
 * the selected token.
 */
package com.dravoro.cashier_implementation.pay

import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity

interface CashierStatusListener {
    fun postSubmit()

    fun paySuccess()

    /**
     * Callers that give no message get the default text.
     */
    fun payFailure(message: String? = "payment_failure_not_dealwith")

    fun postExecute(paymentDetails: ExecuteEntity.PaymentDetailsBean?)

    fun loadWebUrl(url: String?, postData: ByteArray? = null, cardInfos: CardInfos? = null, data: String? = null)

    fun getSelectedPaymentToken(): String?

    fun dismissProgressDialog()

    fun showProgressDialog()

    fun handleQRCodeCallback(result: Map<String, Any>)

    fun checkOrder()
}
