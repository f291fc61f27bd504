/*
 * Gson response for a social link save, adding a nullable result to the fields inherited from
 * BaseResponseBean.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class SaveSocialLinkResponse(
    @SerializedName("result")
    val result: Result?
) : BaseResponseBean() {

    /**
     * Both fields default to null when the response omits them.
     */
    @Keep
    data class Result(
        @SerializedName("duplicate")
        val duplicate: Boolean? = null,
        @SerializedName("favorites_id")
        val favoritesId: Int? = null
    )
}
