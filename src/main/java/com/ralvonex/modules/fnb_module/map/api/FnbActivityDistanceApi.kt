/*
 * Declares a Retrofit endpoint that fetches an activity's distance as a cancelable LiveData of the
 * parsed result.
 */
package com.ralvonex.modules.fnb_module.map.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.map.bean.FnbActivityDistanceResult
import retrofit2.http.GET
import retrofit2.http.Query

interface FnbActivityDistanceApi {

    /**
     * A null latlng leaves that query parameter out of the request.
     */
    @GET("v1/fnbapisrv/activity/distance")
    fun requestActivityDistanceInfo(@Query("latlng") latlng : String?,@Query("activity_id") activityId : String): CancelableWithResourceLiveData<FnbActivityDistanceResult>?
}
