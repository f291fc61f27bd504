/*
 * Reports a page error for the cashier by wrapping the caller's text and the file name into a
 * payment log bean and passing it to pageError.
 */
package com.dravoro.cashier_implementation.impl

import com.dravoro.cashier_external.service.ICashierService
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean

class CashierServiceImpl : ICashierService {
    override fun sendPageErrorLog(message: String, fileName: String) {
        // The message is a fixed notice about an empty order number, with the caller's text
        // appended after params =.
        pageError(LogPaymentMessageBean.Builder()
                .message("收银台必传参数：订单号为空！params = $message")
                .fileName(fileName)
                .build())
    }
}
