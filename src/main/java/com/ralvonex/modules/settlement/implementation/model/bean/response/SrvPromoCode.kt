/*
 * Redeem result payload. coupon_code may be null, so callers must check it.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

data class SrvPromoCode(
    val coupon_code: String?
)
