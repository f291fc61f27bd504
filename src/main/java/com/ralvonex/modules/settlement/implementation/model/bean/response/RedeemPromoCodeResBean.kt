/*
 * Reply to redeeming a promo code, which returns the redeemed PromoCode as a nullable result.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.settlement.external.bean.PromoCode

data class RedeemPromoCodeResBean(val result: PromoCode?) : BaseResponseBean()
