/*
 * Retrofit interface with one GET for the chat entrance config, returned as an unexecuted Call.
 */
package com.dravoro.cs_chat.service

import com.dravoro.cs_chat.bean.ChatBean
import retrofit2.Call
import retrofit2.http.GET

interface ChatService {

    @GET("/v1/faqchatcommsrv/unifiedentrance/config")
    fun getCustomerBean(): Call<ChatBean>
}
