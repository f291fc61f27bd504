/*
 * Defines how card details are exchanged for a card token: the caller fills TokenRequestParams and
 * receives the outcome through a TokenCallback, with a token, an error code and message, or a
 * throwable.
 */
package com.dravoro.cashier_implementation.pay.gateway.token

import org.json.JSONException

interface CardTokenProvider {

    data class TokenRequestParams(
        val cardNumber: String,
        val cvv: String,
        val expMonth: String,
        val expYear: String,
        val clientKey: String,
        val tokenUrl: String,
        val tokenId: String? = null,
        val cardType: String? = null
    )

    /**
     * onFailure carries a code and message for a refused request; onError carries an exception
     * instead.
     */
    interface TokenCallback {
        fun onSuccess(tokenId: String)
        fun onFailure(errorCode: String, errorMessage: String)
        fun onError(throwable: Throwable)
    }

    @Throws(JSONException::class)
    fun getCardToken(params: TokenRequestParams, callback: TokenCallback)
}
