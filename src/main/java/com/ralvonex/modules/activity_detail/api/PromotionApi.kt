/*
 * Retrofit endpoints for price-drop reminders. Two GETs read promo prices for a date, one for a
 * whole activity and one for a single package. Two POSTs subscribe or unsubscribe, sending the
 * same event and package body.
 */
package com.ralvonex.modules.activity_detail.api

import androidx.annotation.Keep
import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePromoPriceBean
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *  降价提醒订阅相关
 */
interface PromotionApi {


    @Keep
    data class SubscribePromotionRequest(
        val event_id: Long,
        val package_id: Long
    )

    @GET("v1/usrcsrv/activity/package_promo_price")
    fun getActivityPackagePromoPrice(
        @Query(value = "activity_id") activityId: Int,
        @Query(value = "date") date: String
    ): ApiCall<ActivityPackagePromoPriceBean>


    /**
     * Unlike the activity call, the package id is passed as a String here.
     */
    @GET("v1/usrcsrv/package/promo_price")
    fun getPackagePromoPrice(
        @Query("package_id") packageId: String,
        @Query("date") date: String
    ): ApiCall<PackagePromoPriceBean>


    @POST("v1/couponapisrv/promotion/remind/subscribe")
    fun subscribePromotion(@Body body: SubscribePromotionRequest): ApiCall<BaseResponseBean>

    @POST("v1/couponapisrv/promotion/remind/unsubscribe")
    fun unsubscribePromotion(@Body body: SubscribePromotionRequest): ApiCall<BaseResponseBean>

}
