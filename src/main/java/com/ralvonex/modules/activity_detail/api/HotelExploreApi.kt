package com.ralvonex.modules.activity_detail.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.bean.HotelExploreBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Hotel explore block of hotel-type (template 3) things-to-do activities: the associated hotel's
 * lowest rate per provider and its link.
 */
interface HotelExploreApi {

    @GET("v1/usrcsrv/activity/hotel/explore")
    fun getHotelExplore(@Query("activity_id") activityId: String): CancelableWithResourceLiveData<HotelExploreBean>
}
