/*
 * Retrofit service for the F&B vertical backend: the two query calls send their parameters as a
 * query map, while the home call posts a params bean as the request body; each returns a
 * cancelable LiveData that wraps the resource.
 */
package com.ralvonex.modules.fnb_module.vertical.api

import com.dravoro.network.eventtrack.annotation.PageMainApi
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalParamsBean
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FnbActivityCardListApi {
    @GET("/v1/fnbapisrv/vertical/query")
    fun queryActivityCardList(@QueryMap queryParams: HashMap<String, Any>): CancelableWithResourceLiveData<FnbActivityCardListBean>

    /**
     * The URL is passed as a parameter with a default path, so callers can point the option query
     * at another endpoint without adding a new method.
     */
    @GET
    fun queryVerticalOption(
        @Url url: String = "/v1/fnbapisrv/vertical/option",
        @QueryMap queryParams: HashMap<String, Any>
    ): CancelableWithResourceLiveData<FnbVerticalOptionPageBean>

    @PageMainApi
    @POST("/v1/fnbapisrv/vertical/home")
    fun queryVerticalData(@Body verticalParams: FnbVerticalParamsBean): CancelableWithResourceLiveData<FnbVerticalPageBean>
}
