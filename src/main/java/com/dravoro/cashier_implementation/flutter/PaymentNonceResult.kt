/*
 * Holds a payment nonce outcome: the nonce string, or a possibly null exception.
 */
package com.dravoro.cashier_implementation.flutter

sealed class PaymentNonceResult {
    data class Success(val nonce: String) : PaymentNonceResult()
    data class Error(val exception: Exception?) : PaymentNonceResult()
}
