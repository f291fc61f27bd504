/*
 * Holds a single constant, visible only within this module, for the cashier type.
 */
package com.dravoro.cashier_implementation.common.constant

internal const val TYPE_CASHIER = "Dravoro_payment"
