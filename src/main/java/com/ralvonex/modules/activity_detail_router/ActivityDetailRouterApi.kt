/*
 * Retrofit interface for two GET requests, each keyed by the activity_id query parameter: one
 * returns the detail router bean, the other the detail pre-info, both wrapped in ApiCall.
 */
package com.ralvonex.modules.activity_detail_router

import com.dravoro.network.call.ApiCall
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ActivityDetailRouterApi {
    @GET("v1/experiencesrv/activity/detail/router")
    fun getActivityDetailRouter(@Query("activity_id") activityId: String): ApiCall<ActivityDetailRouterBean>

    @GET("v1/experiencesrv/activity/detail_service/pre_info")
    fun getActivityDetailPreInfo(@Query("activity_id") activityId: String): ApiCall<ActivityDetailPreInfo>
}
