/*
 * Shared cashier constants: the log tag, two request codes, a fixed SMS code value and keys for
 * payment failure messages.
 */
package com.dravoro.cashier_implementation.common.constant;

public class CashierConstant {

    public static final String LOG_TAG = "log_cashier";

    public static final int REQUEST_CODE_CASHIER_WEBVIEW = 1000;
    public static final int REQUEST_CODE_CASHIER_NOT_LOGIN = 2000;

    public static final String UNION_CARD_SMS_VERIFY_CODE = "12321";

    public static final String PAYMENT_FAILURE_DEFAULT_MESSAGE = "payment_failure_default_message";
    public static final String PAYMENT_FAILURE_NOT_DEALWITH = "payment_failure_not_dealwith";
}
