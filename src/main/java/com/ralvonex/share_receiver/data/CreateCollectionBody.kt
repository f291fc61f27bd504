package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body for creating a collection; the name is the one the user typed or picked.
 */
@Keep
data class CreateCollectionBody(
    @SerializedName("name")
    val name: String
)
