/*
 * Event bus message to the SMS dialog: isClose dismisses it, and a non-null errorMsg is shown as
 * the error.
 */
package com.dravoro.cashier_implementation.ui.widget

data class SmsVerifyDialogEvent(var isClose: Boolean, var errorMsg: String?)
