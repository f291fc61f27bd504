/*
 * Pairs a coupon code with an optional dialog, and either may be null.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

data class NswPromoCode(val coupon_code: String?, val dialog: NswDialog?)
