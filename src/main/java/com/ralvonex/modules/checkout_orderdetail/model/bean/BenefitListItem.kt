package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

/**
 * One benefit of a membership product: its title and the units it gives (name and count).
 */
data class BenefitListItem(
    @SerializedName("title") val title: String?,
    @SerializedName("units") val units: List<Unit>?,
) {
    data class Unit(
        @SerializedName("unit_name") val unitName: String?,
        @SerializedName("count") val count: Int,
    )
}
