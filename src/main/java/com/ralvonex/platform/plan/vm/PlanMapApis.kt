/*
 * Declares the plan map's three GET endpoints. Each returns a cancelable LiveData wrapper for its
 * result. Products and area take caller-built query maps, and bookings takes no parameters.
 */
package com.ralvonex.platform.plan.vm

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.platform.plan.bean.AreaResult
import com.ralvonex.platform.plan.bean.BookingResult
import com.ralvonex.platform.plan.bean.ProductsResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PlanMapApis {

    @GET("/v1/usrcsrv/plan/explore/products")
    fun products(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): CancelableWithResourceLiveData<ProductsResult>

    @GET("/v2/usrcsrv/trip/explore/area")
    fun area(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): CancelableWithResourceLiveData<AreaResult>

    @GET("/v2/usrcsrv/trip/explore/bookings")
    fun bookings(): CancelableWithResourceLiveData<BookingResult>
}
