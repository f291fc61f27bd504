/*
 * Price block nested inside a product, with both prices held as raw strings.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * marketPriceNoStrike is a non-null Boolean, unlike the nullable price strings, and no numeric
 * parsing happens here.
 */
data class ProductsPrice(
        @SerializedName("market_price") val marketPrice: String?,
        @SerializedName("market_price_no_strike") val marketPriceNoStrike: Boolean,
        @SerializedName("selling_price") val sellingPrice: String?,
        @SerializedName("selling_price_format") val sellingPriceFormat: String?
)
