/*
 * Whitelist check response; isInWhitelist flattens the nested result and yields null when either
 * the result or its flag is absent.
 */
package com.ralvonex.issue_feedback.model

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class WhitelistResponse(
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        @SerializedName("in_whitelist")
        val isInWhitelist: Boolean?
    )

    fun isInWhitelist(): Boolean? = result?.isInWhitelist
}
