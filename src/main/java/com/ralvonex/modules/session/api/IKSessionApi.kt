/*
 * Retrofit call that sends a KSID header to fetch a refreshed session.
 */
package com.ralvonex.modules.session.api

import retrofit2.http.GET
import retrofit2.http.Header

interface IKSessionApi {

    @GET("/v3/userserv/user/session_service/get")
    fun refreshSessionId(@Header("KSID") ksid: String): SessionResponse?
}
