/*
 * One collection entry, as Gson decodes it from list and create replies.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * favoritesId is a non-null Int and the other fields are nullable, so keys missing from the JSON
 * leave those fields null.
 */
@Keep
data class CollectionItem(
    @SerializedName("favorites_id") val favoritesId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("is_full") val isFull: Boolean? = null,
    @SerializedName("named_mode") val namedMode: String? = null,
    @SerializedName("cover_urls") val coverUrls: List<String>? = null,
)
