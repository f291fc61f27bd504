/*
 * Lists three placements for global tips, each paired with a lowercase string type.
 */
package com.dravoro.cashier_implementation.common.constant

enum class GlobalTipsType(val type: String?) {
    CASHIER_TOP("cashier_top"),
    CREDITCARD_TOP("creditcard_top"),
    CASHIER_TOAST("cashier_toast"),
}
