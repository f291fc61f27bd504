/*
 * Names the businesses that can start a payment, each with a non-null CamelCase string value.
 */
package com.dravoro.cashier_implementation.common.constant

enum class TagOriginBusiness(val type: String) {
    CASHIER_PAYMENT("CashierPayment"),
    HOTEL_PAYMENT("HotelPayment"),
    HERTZ_PAYMENT("HertzPayment"),
    ZERO_BIND_CARD("ZeroBindCard"),
    BEE_PAYMENT("BeePayment")
}
