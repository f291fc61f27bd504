/*
 * Card tokenization is unavailable in this build: getPaymentMethodNonce ignores its inputs and
 * invokes the callback with an UnsupportedOperationException error before returning, so callers
 * always receive the Error result.
 */
package com.dravoro.cashier_implementation

import android.content.Context
import com.dravoro.cashier_implementation.flutter.CardInfo
import com.dravoro.cashier_implementation.flutter.PaymentNonceResult

class BraintreeHandler {

    fun getPaymentMethodNonce(
        context: Context,
        clientToken: String ,
        cardInfo:  CardInfo,
        callback: (PaymentNonceResult) -> Unit
    ) {
        callback(PaymentNonceResult.Error(UnsupportedOperationException("Braintree is not supported in CN.")))
    }

}
