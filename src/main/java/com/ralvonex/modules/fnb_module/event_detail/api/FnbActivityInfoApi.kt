/*
 * Declares one Retrofit GET that fetches activity info, sending the id as the activity_id query
 * parameter.
 */
package com.ralvonex.modules.fnb_module.event_detail.api

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface FnbActivityInfoApi {

    @GET("/v1/fnbapisrv/activity/info")
    fun requestActivityInfo(@Query("activity_id") activityId: String): ApiCall<FnbActivityInfo>
}
