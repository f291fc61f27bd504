/*
 * Network response bean extending BaseResponseBean with one mutable PromoCode result.
 */
package com.ralvonex.modules.order.settlement.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.settlement.external.bean.PromoCode
data class RedeemPromoCodeResBean(var result: PromoCode): BaseResponseBean()
