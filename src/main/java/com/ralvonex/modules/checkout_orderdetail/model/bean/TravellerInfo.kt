/*
 * Traveller contact details for Gson. The annotations map the snake_case JSON keys onto camelCase
 * properties, while mobile and title keep their own names as keys.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class TravellerInfo(
        @SerializedName(value = "family_name")
        val familyName: String?,
        @SerializedName(value = "first_name")
        val firstName: String?,
        val mobile: String?,
        val title: String?,
        @SerializedName(value = "travel_country")
        val travelCountry: String?,
        @SerializedName(value = "traveller_email")
        val travellerEmail: String?
)
