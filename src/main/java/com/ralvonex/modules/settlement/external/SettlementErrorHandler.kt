package com.ralvonex.modules.settlement.external

import android.app.Activity
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R

/**
 * Shared handling of the error codes that settlement and order generation answer with, for the
 * checkout pages (settlement, hotel, car rental). Subclasses handle their own codes first and
 * call super for the rest.
 *
 * - 11000: the phone number must be verified first -> [SettlementErrorListener.onPhoneNotVerified]
 * - 11001: the phone number is invalid or already used -> [SettlementErrorListener.onPhoneInvalid];
 *   not consumed, so the default error message still shows
 * - 4000, 6009, 5046, 5052: prices, discounts or items changed -> the message is shown and
 *   confirming it runs [SettlementErrorListener.onReSettlement]
 */
open class SettlementErrorHandler(
    private val hostActivity: Activity,
    protected val callback: SettlementErrorListener?
) {

    /**
     * What the page does for the shared error codes.
     */
    interface SettlementErrorListener {
        /**
         * Settlement must be loaded again from a reset state.
         */
        fun onReSettlement()

        fun onPhoneInvalid()

        fun onPhoneNotVerified()

        fun onNoLogin() {}
    }

    /**
     * @return true when the error is fully handled here, false to let the caller show its
     * default error handling
     */
    open fun run(errorCode: String, errorMsg: String): Boolean {
        LogUtil.d("SettlementErrorHandler", "run() called with: errorCode = [$errorCode], errorMsg = [$errorMsg]")
        return when (errorCode) {
            "11000" -> {
                callback?.onPhoneNotVerified()
                true
            }
            "11001" -> {
                callback?.onPhoneInvalid()
                false
            }
            "4000", "6009", "5046", "5052" -> {
                if (hostActivity.isFinishing) return true
                DravoroMaterialDialog.Builder(hostActivity)
                    .content(errorMsg)
                    .cancelable(false)
                    .positiveButton(hostActivity.getString(R.string.make_sure)) { _, _ ->
                        callback?.onReSettlement()
                    }
                    .build()
                    .show()
                true
            }
            else -> false
        }
    }
}
