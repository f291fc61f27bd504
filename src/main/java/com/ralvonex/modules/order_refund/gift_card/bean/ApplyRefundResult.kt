/*
 * Holds the response to a refund application. The base response bean is extended with a non-null
 * result that carries the refund's id, status, type and ticket.
 */
package com.ralvonex.modules.order_refund.gift_card.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class ApplyRefundResult(val result: Result) : BaseResponseBean() {

    data class Result(
        val refund_id: Long,
        val refund_status: Int,
        val refund_type: Int,
        val activity_name: String?,
        val ticket_guid: String
    )

}
