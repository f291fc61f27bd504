/*
 * Gson model for the session refresh reply; the result and both its fields can be null, so callers
 * must check each.
 */
package com.ralvonex.modules.session.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class SessionResponse(val result: Result?) : BaseResponseBean() {
    @Keep
    data class Result(
        @SerializedName("ksid") val ksid: String?,
        @SerializedName("expire_at") val expireAt: Long?
    )
}
