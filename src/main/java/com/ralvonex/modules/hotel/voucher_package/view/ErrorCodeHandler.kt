/*
 * Extends the settlement error handler with two page-specific error codes, checked before the
 * parent handler. One code reloads the voucher info and the other shows the message in a dialog.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.app.Activity
import com.ralvonex.business.settlement.handler.SettlementErrorHandler
import com.ralvonex.business.settlement.handler.SettlementErrorHandler.SettlementErrorListener

class ErrorCodeHandler internal constructor(
    private val factory: ErrorHandlerFactory,
    activity: Activity,
    listener: SettlementErrorListener
) : SettlementErrorHandler(activity, listener) {
    /**
     * Returning true marks the code as handled here, and any other code goes to the parent
     * handler.
     */
    override fun run(errorCode: String, errorMsg: String): Boolean {
        if ("2812" == errorCode) {
            factory.activity.reloadVoucherInfo()
            return true
        }
        if ("50009".equals(errorCode)) {
            factory.activity.showErrorDialog(errorMsg)
            return true
        }
        return super.run(errorCode, errorMsg)
    }
}
