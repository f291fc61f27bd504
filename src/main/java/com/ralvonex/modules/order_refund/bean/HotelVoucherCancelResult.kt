/*
 * Response bean whose non-nullable result holds the ticket id, a Long refund id, and integer-coded
 * refund status and type.
 */
package com.ralvonex.modules.order_refund.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class HotelVoucherCancelResult(
    val result:Result
):BaseResponseBean(){
    data class Result(
        val ticket_id:String,//ticket id
        val refund_id:Long,//refund_id
        val refund_status:Int,
        val refund_type:Int,
    )
}
