/*
 * Reply that lists promo codes split into usable and unusable lists. The result and each list are
 * nullable, so an absent section must be handled.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.settlement.external.bean.PromoCode

data class GetPromoCodeResBean(val result: Result?) : BaseResponseBean() {
    data class Result(val unusable: List<PromoCode>?, val usable: List<PromoCode>?)
}
