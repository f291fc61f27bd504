/*
 * Response bean for a gift card refundability check: a ticket guid and per-unit entries, each
 * flagged refundable or not.
 */
package com.ralvonex.modules.order_refund.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class GiftCardRefundAbleResult(
    val result: Result?,
) : BaseResponseBean() {
    data class Result(
        val ticket_guid: String,
        val units_info: List<UnitInfo>?,
    )

    /**
     * One unit, whose unit price is kept as a string.
     */
    data class UnitInfo(
        val currency: String,
        val delivery_to: String,
        val is_refund_able: Boolean,
        val sku_id: Int,
        val unit_no: String,
        val unit_price: String,
    )
}
