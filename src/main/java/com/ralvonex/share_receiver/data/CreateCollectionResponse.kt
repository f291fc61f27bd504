/*
 * Reply to the create call, where result holds the new collection as a CollectionItem.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class CreateCollectionResponse(
    @SerializedName("result") val result: CollectionItem?,
) : BaseResponseBean()
