/*
 * Retrofit endpoint that posts a string map to the push arrival tracking path.
 */
package com.ralvonex.gcmquickstart

import com.dravoro.network.http.bean.BaseResponseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PushTrackApi {
    @POST("/v1/usrcsrv/push_track/arrival")
    fun arrival(@Body param: Map<String, String>): Call<BaseResponseBean>
}
