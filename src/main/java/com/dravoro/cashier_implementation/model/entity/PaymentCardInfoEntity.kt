package com.dravoro.cashier_implementation.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Card details handed to the payment web page through the JS bridge.
 */
data class PaymentCardInfoEntity(
    @SerializedName("card_number")
    var cardNumber: String?,
    @SerializedName("cvv")
    var cvv: String?,
    @SerializedName("expiration_month")
    var expirationMonth: Int?,
    @SerializedName("expiration_year")
    var expirationYear: Int?
)
