/*
 * Defines Retrofit GET endpoints that fetch a redirect for an order or voucher deeplink, sending
 * the identifiers and the original URL as query parameters. The target arrives in result.redirect,
 * and the response, result and redirect are each nullable, so callers must handle any of them
 * being absent.
 */
package com.ralvonex.init

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

import retrofit2.http.GET
import retrofit2.http.Query

interface CrossSiteApi {

    @GET("v1/usrcsrv/cnmigrate/order_detail/deeplink/redirect")
    fun orderRedirect(
        @Query("order_no") orderNo: String,
        @Query("booking_no") bookingNo: String,
        @Query("origin_url") originUrl: String
    ): DeeplinkRedirectResponse?

    @GET("v1/usrcsrv/cnmigrate/voucher/deeplink/redirect")
    fun voucherRedirect(
        @Query("voucher_token") voucherToken: String,
        @Query("origin_url") originUrl: String
    ): DeeplinkRedirectResponse?

    data class DeeplinkRedirectResponse(
        @SerializedName("result")
        val result: Result?
    ) : BaseResponseBean() {
        data class Result(
            @SerializedName("redirect")
            val redirect: String?
        )
    }
}
