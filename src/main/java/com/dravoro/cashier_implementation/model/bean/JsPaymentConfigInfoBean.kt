/*
 * Holds currency and API server; the userToken default reads CashierDataCache.token anew each time
 * an instance is created without one.
 */
package com.dravoro.cashier_implementation.model.bean

import com.dravoro.cashier_implementation.common.biz.CashierDataCache

data class JsPaymentConfigInfoBean(
    val currency: String?,
    val apiServer: String?,
    var userToken: String? = CashierDataCache.token
)
