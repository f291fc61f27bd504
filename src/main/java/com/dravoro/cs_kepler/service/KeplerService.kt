/*
 * Declares the Retrofit GET call that fetches the hit experiments for a global id.
 */
package com.dravoro.cs_kepler.service

import com.dravoro.cs_kepler.bean.KeplerBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @feature: 获取实验信息
 */
interface KeplerService {
    @GET("/v1/keplersrv/public/app/hit/experiments")
    fun getExperimentsInfo(@Query("global_id") globalId: String?
    ): Call<KeplerBean>
}
