/*
 * Declares the payment-completed page's HTTP endpoints as a Retrofit interface, each path relative
 * to whatever base URL the service was created with. The two POST calls send the same
 * PaymentResultEntity as a JSON-style body, and the GET calls pass order identifiers as query
 * parameters. Most methods return a CancelableWithResourceLiveData that callers observe.
 * queryCouponInfo instead declares a nullable PaymentCouponResult as its return type. Only
 * paymentResultData carries @PageMainApi. Two keys are used to identify the order: order_guid for
 * the recommend calls and order_no for coupon, lottery and banner.
 */
package com.ralvonex.modules.payment_completed.api

import com.dravoro.network.eventtrack.annotation.PageMainApi
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.payment_completed.model.bean.WhetherShowWhatsAppBean
import com.ralvonex.modules.payment_completed.model.entity.PaymentResultEntity
import com.ralvonex.net.netbeans.PayResultBean
import com.ralvonex.net.netbeans.PayResultRecommendBean
import com.ralvonex.net.netbeans.PaymentCouponResult
import com.ralvonex.net.netbeans.PaymentOrderLotteryResultBean
import com.ralvonex.net.netbeans.RecommendActivitiesBean
import com.ralvonex.view.recommend_banner.RecommendBannerBeanResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 支付完成请求接口
 */
interface PaymentCompletedApis {

    /**
     * 支付结果
     */
    @PageMainApi
    @POST("rest/payment_result_api.json")
    fun paymentResultData(@Body payResultEntity: PaymentResultEntity): CancelableWithResourceLiveData<PayResultBean>

    /**
     * 查询推荐接口
     * 原始接口：/v1/usrcsrv/payment/recommend
     */
    @GET("v1/usrcsrv/payment/recommend")
    fun paymentResultRecommend(@Query("order_guid") orderGuid: String): CancelableWithResourceLiveData<PayResultRecommendBean>

    /**
     * 判断是否展示 WhatApp 联系人
     * /v1/order/whatsapp/isshow
     */
    @POST("v1/order/whatsapp/isshow")
    fun whetherWhatsApp(@Body payResultEntity: PaymentResultEntity): CancelableWithResourceLiveData<WhetherShowWhatsAppBean>

    /**
     * 优惠券相关
     * v1/couponapisrv/order/campaign/result
     */
    @GET("v1/couponapisrv/order/campaign/result")
    fun queryCouponInfo(@Query("order_no") orderId: String, @Query("count") index: Int): PaymentCouponResult?

    /**
     * 刮刮卡、抽奖
     * v1/campaigngameserv/get_join_info_banner
     */
    @GET("v1/campaigngameserv/get_join_info_banner")
    fun queryOrderLotteryInfo(@Query("order_no") orderId: String): CancelableWithResourceLiveData<PaymentOrderLotteryResultBean>

    /**
     * 推荐活动
     * /v1/cardinfocenterservicesrv/public/recommend/pay_success/page/recommend_acts
     */
    @GET("v1/cardinfocenterservicesrv/public/recommend/pay_success/page/recommend_acts")
    fun queryRecommendActivities(@Query("order_guid") orderId: String, @Query("limit") limit: Int): CancelableWithResourceLiveData<RecommendActivitiesBean>

    /**
     * Sends the order number as order_no, URL-encoded by Retrofit, for example ?order_no=ABC, and
     * returns the banner result wrapped for observation like the other LiveData calls.
     */
    @GET("v1/order/recommend/result")
    fun fetchRecommendBanner(@Query("order_no") orderNo: String): CancelableWithResourceLiveData<RecommendBannerBeanResult>
}
