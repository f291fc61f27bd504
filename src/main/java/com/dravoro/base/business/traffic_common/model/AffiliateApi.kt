/*
 * Retrofit GET endpoint where the caller passes the full URL, the aid query value and optional
 * extra query parameters.
 */
package com.dravoro.base.business.traffic_common.model

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AffiliateApi {
    @GET
    fun aidTransform(
        @Url url: String,
        @Query("aid") aid: String,
        @QueryMap affParams: Map<String, String>?
    ): AidTransformBean?
}
