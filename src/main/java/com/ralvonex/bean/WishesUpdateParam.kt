/*
 * Request parameter serialized as object_id and object_type; only the type may be null.
 */
package com.ralvonex.bean

import com.google.gson.annotations.SerializedName

data class WishesUpdateParam(
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("object_type")
    val objectType: String?
)
