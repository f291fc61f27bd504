/*
 * Gson model of a translation reply built on BaseResponseBean; every field is nullable, so a
 * missing list or field parses as null.
 */
package com.dravoro.translator.internal.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class TranslateResponse(val result: List<Item>?) : BaseResponseBean() {
    @Keep
    data class Item(
        val key: String?,
        val text: String?,
        @SerializedName("expire_at") val expireAt: Long?,
        @SerializedName("trace_key")
        val traceKey: String?
    )
}
