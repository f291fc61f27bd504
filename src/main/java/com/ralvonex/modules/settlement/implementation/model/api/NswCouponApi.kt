package com.ralvonex.modules.settlement.implementation.model.api

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemNswPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemNswPromoCodeResBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * NSW (government voucher) coupon api of the settlement page
 */
interface NswCouponApi {

    /**
     * redeem a nsw voucher code for the packages being settled
     */
    @POST("v1/couponapisrv/nsw/redeem")
    fun redeemNswCoupon(@Body params: RedeemNswPromoCodePostBean): ApiCall<RedeemNswPromoCodeResBean>
}
