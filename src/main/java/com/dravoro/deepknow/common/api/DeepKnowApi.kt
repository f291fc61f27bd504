/*
 * Retrofit endpoint that posts a JSON body to an absolute risk logging URL, with the caller's type
 * and path filling its two segments.
 */
package com.dravoro.deepknow.common.api

import androidx.lifecycle.LiveData
import com.dravoro.network.http.bean.BaseResponseBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DeepKnowApi {

    @POST("https://riskapi.test.example/{type}/{path}")
    fun postLog(@Path("type") type: String?, @Path("path") path: String?, @Body json: RequestBody?): LiveData<BaseResponseBean>
}
