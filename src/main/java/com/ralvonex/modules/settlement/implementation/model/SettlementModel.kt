/*
 * Wraps the coupon service so callers can redeem a srv promo code through one method. The service
 * is built once, when each model is constructed.
 */
package com.ralvonex.modules.settlement.implementation.model

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.settlement.implementation.model.api.CouponApi
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemSrvPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemSrvPromoCodeResBean

class SettlementModel {
    @JvmField
    val couponApi: CouponApi = HttpServiceCreator.create(CouponApi::class.java)

    /**
     * redeem a srv promo code with the given params
     */
    fun redeemSrvPromoCode(params: RedeemSrvPromoCodePostBean): CancelableWithResourceLiveData<RedeemSrvPromoCodeResBean> {
        // Passes params straight to the POST call, with no checks or mapping.
        return couponApi.redeemSrvCoupon(params)
    }
}
