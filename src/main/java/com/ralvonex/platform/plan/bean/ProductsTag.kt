package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * A coloured label on a product card; the colours are "#RRGGBB" strings.
 */
data class ProductsTag(
    @SerializedName("text") val text: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("bg_color") val bgColor: String?
)
