package com.dravoro.base.business.share_new.implementation

import com.dravoro.network.http.bean.BaseResponseBean
import com.google.gson.annotations.SerializedName

/**
 * Response of create_share_short_url; result.url is the short link (may be missing).
 */
class ShareShortUrlBean : BaseResponseBean() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("url")
        var url: String? = null
    }
}
