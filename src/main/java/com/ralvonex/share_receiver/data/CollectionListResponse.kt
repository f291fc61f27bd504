/*
 * Reply to the my-collections call, which wraps CollectionItem entries at result.list.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class CollectionListResponse(
    @SerializedName("result") val result: Result?,
) : BaseResponseBean() {

    /**
     * result and list may each be null, so an absent list must be handled.
     */
    @Keep
    data class Result(
        @SerializedName("list") val list: List<CollectionItem>?,
    )
}
