package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * The city and area the server placed the user (or the map centre) in.
 */
data class CurrentLocation(
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("area_id") val areaId: Int?
)
