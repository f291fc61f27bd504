/*
 * Review details of a product, kept as four plain strings.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, so any formatting is left to the caller.
 */
data class ProductsReview(
        @SerializedName("booked") val booked: String,
        @SerializedName("dot") val dot: String,
        @SerializedName("number") val number: String,
        @SerializedName("star") val star: String
)
