/*
 * Maps payment method constants to their string keys. The key formats vary: one uses a hyphen,
 * some use underscores and others use neither, so keys must be matched exactly as written.
 */
package com.dravoro.cashier_implementation.common.constant

enum class MethodKey(val type: String?) {
    GOOGLE_PLAY("googlepay"),
    CREDITCARD("creditcard"),
    NEW_CREDITCARD("creditcard-new"),
    NAVERPAY("naverpay"),
    NAVERPAY_PONINT("naverpay_point"),
    TOSS_LOCAL("tosslocal"),
    KOREAN_LOCAL("koreanlocal"),
    NEW_TOSS("new_toss_app"),
    UNIONPAY_IPP("card_installment")
    ;
}
