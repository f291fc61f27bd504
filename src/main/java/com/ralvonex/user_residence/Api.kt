package com.ralvonex.user_residence

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * APIs related to obtaining the user's residence
 */
interface Api {
    /**
     * Get assumed residence
     */
    @GET("/v1/lbssrv/public/residence/assumed_residence_v2")
    fun getAssumedResidence(
        @Query("brand") brand: String,
        @Query("sim_region_code") simCardRegionCode: String?,
        @Query("carrier") carrier: String?,
        @Query("user_id") userId: String?,
    ): Response?
}
