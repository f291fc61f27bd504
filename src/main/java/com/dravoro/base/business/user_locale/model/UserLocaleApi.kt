/*
 * Retrofit POST that sends a UserLocaleEvent as the request body to the collector path.
 */
package com.dravoro.base.business.user_locale.model

import com.dravoro.network.http.bean.BaseResponseBean

import retrofit2.http.Body
import retrofit2.http.POST

interface UserLocaleApi {

    @POST("v1/userprofileserv/collector")
    fun pushEvent(@Body event: UserLocaleEvent): BaseResponseBean

}
