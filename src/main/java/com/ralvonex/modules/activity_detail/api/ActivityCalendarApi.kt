package com.ralvonex.modules.activity_detail.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.activity_detail.model.bean.ActivitySchedulesBean
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Calendars of the things-to-do detail page: the activity-wide schedules (per date: price hint and
 * the stock of each package) and one package's schedules with its time slots and units.
 */
interface ActivityCalendarApi {

    @GET("v2/usrcsrv/activity/{activity_id}/schedules")
    fun getActivitySchedules(@Path("activity_id") activityId: Int): CancelableWithResourceLiveData<ActivitySchedulesBean>

    @GET("v2/usrcsrv/packages/{package_id}/schedules_and_units")
    fun getPackageSchedulesAndUnits(@Path("package_id") packageId: Long): CancelableWithResourceLiveData<PackagesSchedulesAndUnitsBean>
}
