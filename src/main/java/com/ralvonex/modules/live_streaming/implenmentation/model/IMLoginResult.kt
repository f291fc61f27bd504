package com.ralvonex.modules.live_streaming.implenmentation.model

import com.dravoro.network.http.bean.BaseResponseBean
import com.google.gson.annotations.SerializedName

/**
 * Body of the live-room IM login call (ILiveStreamingRpcService.queryIMLogin), in the IM service's own form: code 0
 * when it signed the user in, else its refusal's message. A BaseResponseBean, so that the app's synchronous call
 * adapter (SyncCallAdapterFactory) returns it.
 */
class IMLoginResult(
    @field:SerializedName("code") val code: Int?,
    @field:SerializedName("message") val message: String?
) : BaseResponseBean()
