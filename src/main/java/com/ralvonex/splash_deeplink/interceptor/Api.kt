/*
 * Declares a Retrofit endpoint that asks a server to parse a deeplink, and maps its Gson-named
 * JSON reply into an Action.
 */
package com.ralvonex.splash_deeplink.interceptor

import com.google.gson.annotations.SerializedName
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.bean.BaseResponseBean
import retrofit2.http.GET
import retrofit2.http.Query

internal interface Api {

    /**
     * With encoded = true, Retrofit sends the query value as given, so the caller must pass it
     * already URL-encoded.
     */
    @GET("v1/usrcsrv/publish/deeplink/parse")
    fun parse(@Query("content",  encoded = true) uri: String): DeeplinkParseResponse?

    data class DeeplinkParseResponse(
        @SerializedName("result") val result: Result?,
    ) : BaseResponseBean() {
        data class Result(
            @SerializedName("action") val action: String?,
            @SerializedName("result") val result: String?,
        ) {
            fun toModel(): Action? {
                // A null result is logged and replaced with an empty string, so a known action
                // still yields an Action.
                val result = this.result ?: run {
                    LogUtil.e("DeeplinkParseResponse.Result", "result is NULL, $this")
                    ""
                }
                // Any other action value, including null, gives null; for example, action "weburl"
                // with a null result gives WebUrl("").
                return when(action) {
                    "deeplink" -> Action.DeepLink(result)
                    "weburl" -> Action.WebUrl(result)
                    else -> null
                }
            }
        }
    }
}
