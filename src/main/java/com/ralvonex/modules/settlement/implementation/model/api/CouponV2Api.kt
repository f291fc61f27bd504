package com.ralvonex.modules.settlement.implementation.model.api

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.settlement.implementation.model.bean.post.GetPromoCodePostBeanV2
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemPromoCodePostBeanV2
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemPromoCodeResBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A list of apis about coupon
 */
interface CouponV2Api {

    /**
     * 获取Coupon
     */
    @POST("v2/couponapisrv/canonical/order/coupons")
    fun getCoupons(@Body params: GetPromoCodePostBeanV2): ApiCall<GetPromoCodeResBean>

    /**
     * Apply coupon
     */
    @POST("v2/couponapisrv/canonical/order/redeem")
    fun redeemCoupon(@Body params: RedeemPromoCodePostBeanV2): ApiCall<RedeemPromoCodeResBean>

}
