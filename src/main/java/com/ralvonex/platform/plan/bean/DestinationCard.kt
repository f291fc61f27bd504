package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * City card of an area: the city it belongs to, the "more about the city" title and the link it opens.
 */
data class DestinationCard(
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("deep_link") val deepLink: String?
)
