/*
 * Declares the Retrofit GET endpoints for the chat entrance config and a page-level double-check
 * config. The first returns a Call for the caller to execute. The second passes page_name and
 * object_id as query parameters.
 */
package com.dravoro.cs_chat.service

import androidx.lifecycle.LiveData
import com.dravoro.cs_chat.bean.ChatBean
import com.dravoro.cs_chat.bean.DoubleCheckBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ChatApi {

    @GET(" /v1/faqchatcommsrv/unifiedentrance/config")
    fun getCustomerBean(): Call<ChatBean>

    @GET("/v1/faqchatcommsrv/unifiedentrance/doublecheck/config")
    fun getDoubleCheck(
        @Query("page_name") page_name: String,
        @Query("object_id") object_id: String,
    ): LiveData<DoubleCheckBean>

}
