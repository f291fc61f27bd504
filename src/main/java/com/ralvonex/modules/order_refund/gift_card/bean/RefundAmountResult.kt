/*
 * Describes a response built on BaseResponseBean whose result carries a total refund price, a
 * currency, a ticket identifier and a list of per-unit prices.
 */
package com.ralvonex.modules.order_refund.gift_card.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class RefundAmountResult (
	val result : Result
) : BaseResponseBean() {

	data class PayPrice (
		val refund_price : String
	)

    data class Result (
		val pay : PayPrice,
		val pay_currency : String,
		val ticket_guid : String,
		val units_refund_info : List<RefundUnitInfo>
	)

    /**
     * Pairs a unit number and SKU with that unit's own price.
     */
    data class RefundUnitInfo (
		val pay : PayPrice,
		val sku_id : String,
		val unit_no : String
	)
}
