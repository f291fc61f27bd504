/*
 * Reply to the name-recommend call, which lists HotNameItem entries at result.list.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class HotNameRecommendResponse(
    @SerializedName("result") val result: Result?,
) : BaseResponseBean() {

    /**
     * result and list may each be null.
     */
    @Keep
    data class Result(
        @SerializedName("list") val list: List<HotNameItem>?,
    )
}
