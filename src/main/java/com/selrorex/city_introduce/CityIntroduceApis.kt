/*
 * Declares the Retrofit GET request that fetches one city's introduction, putting the id into the
 * path and returning a cancelable resource LiveData.
 */
package com.selrorex.city_introduce

import com.selrorex.city_introduce.bean.CityIntroduceResult
import com.dravoro.network.livedata.CancelableWithResourceLiveData

import retrofit2.http.GET
import retrofit2.http.Path

interface CityIntroduceApis {

    @GET("/v1/usrcsrv/city/{city_id}")
    fun loadCityIntroduce(@Path("city_id") cityId: String): CancelableWithResourceLiveData<CityIntroduceResult>

}
