/*
 * Sorts server error codes into categories by membership in constant code sets, and reacts to some
 * of them in the cashier. Each handle function tests one category and, on a match, shows an
 * uncancelable dialog whose confirm button navigates away, or passes the code to the channel
 * factory. It returns whether the code matched, so a caller can try the handlers in turn and stop
 * at the first that returns true. The discount, order-change and SMS-verify checks only classify;
 * no handler for them appears here.
 */
package com.dravoro.cashier_implementation.common.biz

import com.dravoro.cashier_implementation.CashierChannelFactoryImpl
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.COUPON_ERROR_CODES
import com.dravoro.cashier_implementation.common.constant.ORDER_DETAIL_CODES
import com.dravoro.cashier_implementation.common.constant.ORDER_LIST_CODES
import com.dravoro.cashier_implementation.common.constant.REFRESH_ERROR_CODES
import com.dravoro.cashier_implementation.common.constant.RISK_ERROR_CODES
import com.dravoro.cashier_implementation.common.constant.VERIFY_ERROR_CODES
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.widget.showUnCancelableDialog

fun isDiscountErrorCode(errorCode: String?): Boolean {
    return COUPON_ERROR_CODES.contains(errorCode)
}

fun isOrderChangeErrorCode(errorCode: String?): Boolean {
    return REFRESH_ERROR_CODES.contains(errorCode)
}

fun isOrderExceptionErrorCode(errorCode: String?): Boolean {
    return ORDER_DETAIL_CODES.contains(errorCode)
}

fun isRiskErrorCode(errorCode: String?): Boolean {
    return RISK_ERROR_CODES.contains(errorCode)
}

fun isUserIdUnDiffErrorCode(errorCode: String?): Boolean {
    return ORDER_LIST_CODES.contains(errorCode)
}

fun handleUserIdUnDiffErrorCode(activity: CashierActivity, errorCode: String?, errorMessage: String?): Boolean {
    val isOrderListCode = isUserIdUnDiffErrorCode(errorCode)
    if (isOrderListCode) {
        // The dialog cannot be dismissed, so the only way out is the confirm button, which leads
        // to the order list.
        activity.showUnCancelableDialog(
            errorMessage,
            activity.getString(R.string.dialog_order_confirm),
            { _, _ ->
            jumpOrderListPage(activity)
        })
    }
    // The result reports that the code matched, not that the user confirmed; it returns as soon as
    // the dialog is shown.
    return isOrderListCode
}

fun handleOrderExceptionErrorCode(activity: CashierActivity, errorCode: String?, errorMessage: String?): Boolean {
    val isOrderExceptionErrorCode = isOrderExceptionErrorCode(errorCode)
    if (isOrderExceptionErrorCode) {
        // Same pattern as the order-list case, but confirming leads to the order detail page.
        activity.showUnCancelableDialog(
            errorMessage,
            activity.getString(R.string.dialog_order_confirm),
            { _, _ ->
            jumpOrderDetailPage(activity)
        })
    }
    return isOrderExceptionErrorCode
}

fun handleRiskErrorCode(
    mChannelFactory: CashierChannelFactoryImpl,
    activity: CashierActivity,
    errorCode: String?,
    errorMessage: String?
): Boolean {
    val isRiskErrorCode = isRiskErrorCode(errorCode)
    if (isRiskErrorCode) {
        // Risk codes are handled by the channel factory, which receives the original code and
        // message.
        mChannelFactory.handleRiskError(activity, errorCode, errorMessage)
    }
    return isRiskErrorCode
}

fun isSMSVerifyErrorCode(errorCode: String?): Boolean {
    return VERIFY_ERROR_CODES.contains(errorCode)
}
