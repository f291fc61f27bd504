package com.ralvonex.init.datadome

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * A plain GET of any address through the app's HTTP client, so the DataDome interceptor and cookie
 * jar can be tried against it ([DataDomeWrapper.test]).
 */
internal interface Api {
    @GET
    fun test(@Url url: String): ResponseBody?
}
