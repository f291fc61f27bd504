/*
 * Wraps one nullable payment log message under the Dravoro_payment property.
 */
package com.dravoro.cashier_implementation.model.bean

data class LogDravoroPaymentBean(
    var Dravoro_payment :LogPaymentMessageBean?
)
