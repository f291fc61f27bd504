/*
 * Request body for ShareApi short-link calls, serialized by Gson under the snake_case names below.
 */
package com.dravoro.base.business.share_new.implementation

import com.google.gson.annotations.SerializedName

data class ShareShortUrlRequest (
    @SerializedName("target_url")
    val targetUrl: String,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("valid_date")
    val validDate: Int? = null
)
