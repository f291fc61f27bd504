/*
 * Declares one Retrofit GET call to a debug validate path, whose response extends BaseResponseBean
 * and carries a nullable Result with a nullable validate flag.
 */
package com.ralvonex.activity.test

import androidx.annotation.Keep
import com.dravoro.network.http.bean.BaseResponseBean
import retrofit2.http.GET

internal interface Api {
    @GET("v1/webbffapi/app/debug/validate")
    fun validating(): Response?

    @Keep
    data class Response(
        val result: Result?
    ) : BaseResponseBean() {

        @Keep
        data class Result(
            val validate: Boolean?
        )

    }

}
