/*
 * Declares a Retrofit POST to a per-call URL, sending platform, size and device id as query
 * parameters.
 */
package com.dravoro.galileo.core.persist.impl

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface Api {
    /**
     * Because it returns a Response, HTTP error codes don't throw, so callers must check them.
     */
    @POST
    suspend fun send(
        @Url url: String,
        @Query("platform") platform: String,
        @retrofit2.http.Query("size") size: Int,
        @Query("device_id") deviceId: String,
        @Header("User-Agent") userAgent: String,
        @Body requestBody: RequestBody
    ): Response<ResponseBody>
}
