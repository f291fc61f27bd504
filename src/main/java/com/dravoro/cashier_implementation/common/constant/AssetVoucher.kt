/*
 * Maps each voucher kind to a lowercase string type; the type is declared nullable, though every
 * entry sets one.
 */
package com.dravoro.cashier_implementation.common.constant

enum class AssetVoucher(val type: String?) {
    TW_YIFUN("tw_yifun"),
    TW_GUOLV("tw_guolv"),
    DRAVORO_GUOLV("dravoro_guolv"),
    PAYMENT_COUPON("payment_coupon"),
    TW_CULTURE_MONEY("tw_culture_money"),
    DRAVORO_CULTURE_MONEY("dravoro_culture_money"),
}
