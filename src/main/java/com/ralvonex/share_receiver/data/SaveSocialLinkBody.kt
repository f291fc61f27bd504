/*
 * Gson request body for saving a link into a favourites collection; objectId stays empty unless
 * the caller supplies one.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveSocialLinkBody(
    @SerializedName("object_type")
    val objectType: String,
    @SerializedName("object_id")
    val objectId: String = "",
    @SerializedName("favorites_id")
    val favoritesId: Int,
    @SerializedName("deeplink")
    val deeplink: String
)
