package com.ralvonex.modules.settlement.implementation.model.api

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.settlement.implementation.model.bean.post.GetPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemPromoCodeResBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A list of apis about CarRental's coupon
 */
interface CarRentalCouponApi {

    /**
     * 获取Car Rental Coupon
     */
    @POST("v1/transfercarrentalapisrv/carrental/order/coupons")
    fun getCoupons(@Body params: GetPromoCodePostBean): ApiCall<GetPromoCodeResBean>


    /**
     * Apply car rental coupon
     */
    @POST("v1/transfercarrentalapisrv/carrental/order/redeem")
    fun redeemCoupon(@Body params: RedeemPromoCodePostBean): ApiCall<RedeemPromoCodeResBean>

}
