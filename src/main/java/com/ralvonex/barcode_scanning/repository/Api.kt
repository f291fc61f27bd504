package com.ralvonex.barcode_scanning.repository

import androidx.annotation.Keep
import com.dravoro.network.http.bean.BaseResponseBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the server what scanned codes stand for (CommonBarcodeAction): an app deep link, a web
 * address, or an unknown code with tips to show. The codes arrive URL-encoded already.
 */
internal interface Api {
    @GET("v1/usrcsrv/barcode/parse")
    fun parseBarCodes(@Query(value = "codes", encoded = true) codes: List<String>): Response?

    @Keep
    data class Response(
        val result: Result?
    ) : BaseResponseBean()

    @Keep
    data class Result(
        val type: String?,
        val value: String?,
        val tips: String?
    ) {
        /** Null when the server names no value. */
        fun toModel(): RealBarCode? {
            val value = value ?: return null
            return when (type) {
                TYPE_DEEP_LINK -> RealBarCode.DeepLink(value)
                TYPE_WEB_URL -> RealBarCode.WebUrl(value)
                else -> RealBarCode.Unknown(value, tips.orEmpty())
            }
        }
    }

    companion object {
        const val TYPE_DEEP_LINK = "deep_link"
        const val TYPE_WEB_URL = "web_url"
    }
}
