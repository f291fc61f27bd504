/*
 * Sends the promo code page's fetch and redeem calls to one of two Retrofit services, picked by
 * which method the caller uses. HttpServiceCreator builds each service on first use and it is then
 * reused. Every method returns its ApiCall without running it, so the caller decides when and how
 * it runs.
 */
package com.ralvonex.modules.settlement.implementation.model

import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.settlement.implementation.model.api.CarRentalCouponApi
import com.ralvonex.modules.settlement.implementation.model.bean.post.GetPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemPromoCodeResBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Promo code calls of the stand-alone promo code page (SettlementPromoCodeActivity): car rental
 * has its own coupon service, every other type goes to the order coupon service.
 */
class PromoCodeService {

    /**
     * Coupons of an order identified by its shopping cart guids
     */
    interface OrderCouponApi {
        /**
         * The paths are relative, so they resolve against the base URL that HttpServiceCreator
         * gives the service.
         */
        @POST("v1/couponapisrv/order/coupons")
        fun getCoupons(@Body params: GetPromoCodePostBean): ApiCall<GetPromoCodeResBean>

        @POST("v1/couponapisrv/order/redeem")
        fun redeemCoupon(@Body params: RedeemPromoCodePostBean): ApiCall<RedeemPromoCodeResBean>
    }

    /**
     * by lazy is synchronized by default, so concurrent first calls still create only one service.
     */
    private val carRentalCouponApi by lazy { HttpServiceCreator.create(CarRentalCouponApi::class.java) }

    private val orderCouponApi by lazy { HttpServiceCreator.create(OrderCouponApi::class.java) }

    fun getPromoCode(params: GetPromoCodePostBean): ApiCall<GetPromoCodeResBean> = orderCouponApi.getCoupons(params)

    fun redeemPromoCode(params: RedeemPromoCodePostBean): ApiCall<RedeemPromoCodeResBean> = orderCouponApi.redeemCoupon(params)

    /**
     * Uses the same request and response beans as getPromoCode, so the caller can switch services
     * by product type alone.
     */
    fun getPromoCodeForCarRental(params: GetPromoCodePostBean): ApiCall<GetPromoCodeResBean> = carRentalCouponApi.getCoupons(params)

    fun redeemPromoCodeForCarRental(params: RedeemPromoCodePostBean): ApiCall<RedeemPromoCodeResBean> = carRentalCouponApi.redeemCoupon(params)
}
