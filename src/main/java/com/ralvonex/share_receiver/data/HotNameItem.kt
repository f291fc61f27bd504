/*
 * One recommended collection name, with an optional text_id.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The name itself is nullable.
 */
@Keep
data class HotNameItem(
    @SerializedName("name") val name: String?,
    @SerializedName("text_id") val textId: Long? = null,
)
