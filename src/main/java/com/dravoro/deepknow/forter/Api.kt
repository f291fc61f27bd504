package com.dravoro.deepknow.forter

import com.dravoro.deepknow.forter.bean.ForterResultBean
import retrofit2.http.GET

/**
 * Backend calls of the Forter integration. Called on a worker thread: the result is returned
 * directly (null when the request fails).
 */
internal interface Api {

    /** The spm-name -> Forter track-event mapping. */
    @GET("v1/riskcsrv/forter/mapping")
    fun initForterMapping(): ForterResultBean?
}
