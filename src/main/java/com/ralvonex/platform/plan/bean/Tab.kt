package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * A category tab of the plan map head: its title and icon, the front-end id it is tracked with, and the
 * leaf category ids whose products it shows.
 */
data class Tab(
    @SerializedName("title") val title: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("frontend_id") val frontendId: Int?,
    @SerializedName("ids") val ids: ArrayList<Int>?
)
