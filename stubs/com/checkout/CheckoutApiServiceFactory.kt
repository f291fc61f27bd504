// Stand-in for the Checkout.com Android SDK (com.checkout, not on Maven Central). A payment
// stand-in: tokenization never succeeds (no payment is made); each request's failure callback is
// called on the main thread.
package com.checkout

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.checkout.base.model.Environment
import com.checkout.tokenization.model.CardTokenRequest
import com.checkout.tokenization.model.GooglePayTokenRequest

interface CheckoutApiService {
    fun createToken(request: CardTokenRequest)

    fun createToken(request: GooglePayTokenRequest)
}

object CheckoutApiServiceFactory {

    @JvmStatic
    fun create(publicKey: String, environment: Environment, context: Context): CheckoutApiService =
        UnavailableCheckoutApiService(environment)

    private class UnavailableCheckoutApiService(private val environment: Environment) : CheckoutApiService {
        private val handler = Handler(Looper.getMainLooper())

        override fun createToken(request: CardTokenRequest) {
            handler.post { request.onFailure("Checkout.com tokenization is not available ($environment)") }
        }

        override fun createToken(request: GooglePayTokenRequest) {
            handler.post { request.onFailure("Checkout.com tokenization is not available ($environment)") }
        }
    }
}
