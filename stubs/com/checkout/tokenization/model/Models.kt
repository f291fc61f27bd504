// Stand-in for the Checkout.com Android SDK (com.checkout, not on Maven Central; Kotlin because
// callers use named arguments and function-type callbacks): the card and Google Pay tokenization
// requests and the token they answer with.
package com.checkout.tokenization.model

data class ExpiryDate(
    val expiryMonth: Int,
    val expiryYear: Int,
)

data class Card(
    val expiry: ExpiryDate,
    val name: String? = null,
    val number: String,
    val cvv: String? = null,
)

data class TokenDetails(
    val token: String,
)

class CardTokenRequest(
    val card: Card,
    val onSuccess: (tokenDetails: TokenDetails) -> Unit,
    val onFailure: (errorMessage: String) -> Unit,
)

class GooglePayTokenRequest(
    val tokenJsonPayload: String,
    val onSuccess: (tokenDetails: TokenDetails) -> Unit,
    val onFailure: (errorMessage: String) -> Unit,
)
