/*
 * Response model for the standalone insurance page; the result field is matched by its name, and
 * either URL may be null.
 */
package com.ralvonex.modules.order_detail.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * 保险单独页， ins_detail和policy Url
 *
 */
class InsuranceStandaloneResult(
    val result: Result
) : BaseResponseBean() {
    data class Result(
        @SerializedName("ins_detail_page_url")
        val detailPageUrl: String?,
        @SerializedName("policy_url")
        val policyUrl: String?
    )
}
