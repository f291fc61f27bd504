package com.ralvonex.modules.settlement.implementation.model.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemSrvPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemSrvPromoCodeResBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface; the path is relative, so it resolves against the base URL set by
 * HttpServiceCreator.
 */
interface CouponApi {
    /**
     * redeem a srv promo code, posting the code and its sku list
     */
    @POST("v1/couponapisrv/srv/redeem")
    fun redeemSrvCoupon(@Body params: RedeemSrvPromoCodePostBean): CancelableWithResourceLiveData<RedeemSrvPromoCodeResBean>
}
