/*
 * Gson model for one image in the JSON array sent from Flutter, mapping its snake_case keys onto
 * these fields.
 */
package com.ralvonex.flutter.navigator.routes

import com.google.gson.annotations.SerializedName

data class ImageFromFlutter(
    @SerializedName("orin_img_url")
    val orinImgUrl: String,
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("title")
    val title: String? = ""
)
