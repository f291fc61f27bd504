/*
 * Gson-mapped model for one product entry, where each annotated property takes the JSON key named
 * in its annotation and nests price and review objects.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every JSON-backed property is nullable, so a missing key can come through as null. isFavorite
 * and isSpecialMarker are var and can change after parsing, and being data-class properties, they
 * count in equals and hashCode.
 */
data class Products(
        @SerializedName("general_tag") val generalTag: ArrayList<ProductsTag>?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("icon_url") val iconUrl: String?,
        @SerializedName("location") val location: String?,
        @SerializedName("price") val price: ProductsPrice?,
        @SerializedName("review") val review: ProductsReview?,
        @SerializedName("title") val title: String?,
        @SerializedName("vertical_id") val verticalId: Long?,
        @SerializedName("vertical_type") val verticalType: Int?,
        @SerializedName("deep_link") val deepLink: String?,
        @SerializedName("marker_type") val markerType: String?,
        @SerializedName("marker_text") val markerText: String?,
        @SerializedName("favorite") var isFavorite: Boolean?,
        var isSpecialMarker: Boolean = false)
