/*
 * Gson model for the reply to the social-link verify call, with the verdict nested at
 * result.available.
 */
package com.ralvonex.share_receiver.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * 校验分享链接是否可用的响应。
 * GET /v2/platformbffsrv/wishlist/social_link/verify?social_link={url}
 */
@Keep
data class CheckSocialUrlResponse(
    @SerializedName("result") val result: Result?,
) : BaseResponseBean() {

    /**
     * Either level may be null when the JSON omits it, and null is not the same as false.
     */
    @Keep
    data class Result(
        /** 服务端返回的链接是否可用 */
        @SerializedName("available") val available: Boolean? = null,
    )
}
