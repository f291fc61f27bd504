/*
 * Declares five callbacks with no return values, and callers of onNetworkStatusCallback may omit
 * defaultErrorMessage, which is then null.
 */
package com.dravoro.cashier_implementation.ui.adapter.model.listener

interface OnVoucherModelListener {
    fun onDismiss()
    fun onCloseOrBack()
    fun onNetworkStatusCallback(resource: Any?, defaultErrorMessage: String? = null)
    fun onRefreshChekcout()

    // 跳转至贵旅卡
    fun onGuolvClick()
}
