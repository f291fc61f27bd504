/*
 * Four invoice states, each paired with a lowercase string value.
 */
package com.dravoro.cashier_implementation.common.constant

enum class InvoiceStatus(val type: String?) {
    CREATED("created"),
    FAILED("failed"),
    /**
     * The constant name and its value differ: the string is completed.
     */
    COMPLETE("completed"),
    PENDING("pending")
}
