/*
 * Callback that receives a set of supported payment method strings, possibly null.
 */
package com.dravoro.cashier_implementation.common.callback

interface SupportedPayMethodCallback {
    fun onResult(methods: HashSet<String>?)
}
