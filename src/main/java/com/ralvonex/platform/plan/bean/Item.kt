package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * 攻略: one travel guide of a blog list (cover, summary, author and where it opens).
 */
data class Item(
    @SerializedName("author") val author: Author?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("deep_link") val deepLink: String?,
    @SerializedName("slug") val slug: String?
)
