/*
 * Card details sent from Flutter, parsed from JSON whose snake_case keys map onto these fields;
 * the card type is optional and stays null when absent.
 */
package com.dravoro.cashier_implementation.flutter

import com.google.gson.annotations.SerializedName

data class CardInfo(
    @SerializedName("number")
    val number: String,
    @SerializedName("cvv")
    val cvv: String,
    @SerializedName("expiration_year")
    val expirationYear: String,
    @SerializedName("expiration_month")
    val expirationMonth: String,
    @SerializedName("card_type")
    val cardType: String? = null
)
