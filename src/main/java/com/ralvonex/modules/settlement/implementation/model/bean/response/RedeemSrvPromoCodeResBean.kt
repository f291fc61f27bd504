package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean

/**
 * srv promo code redeem result
 */

data class RedeemSrvPromoCodeResBean(
    val result: SrvPromoCode?
) : BaseResponseBean()
