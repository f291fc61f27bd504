/*
 * Reply to creating an order. Its nested result carries the new order number and the payment
 * status, and either may be null.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean

data class GenerateOrderResBean(
    val result: Result
) : BaseResponseBean() {
    data class Result(
        val order_no: String?,
        val payment_status: Int?
    )
}
