/*
 * Models the JSON reply of a payment order lottery request. Its Result carries a banner URL and a
 * redirect URL, and either may be null.
 */
package com.ralvonex.net.netbeans

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class PaymentOrderLotteryResultBean(
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        @SerializedName("banner_url")
        val bannerUrl: String?,
        @SerializedName("redirect_url")
        val redirectUrl: String?
    )
}
