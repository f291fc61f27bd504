/*
 * Upload response bean whose nested result carries the stored image URL, read from the
 * location_uri JSON field.
 */
package com.ralvonex.issue_feedback.model

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class ImageUploadResponse(
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        @SerializedName("location_uri")
        val url: String?
    )
}
