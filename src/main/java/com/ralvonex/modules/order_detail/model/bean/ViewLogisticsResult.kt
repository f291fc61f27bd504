/*
 * Models an order's logistics response. None of the properties carry a serialized-name annotation,
 * so each Kotlin name must exactly match its JSON key.
 */
package com.ralvonex.modules.order_detail.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class ViewLogisticsResult(
    val result: Result
) : BaseResponseBean() {


    data class Result(
        val content: String,
        val logistic_status: String,
        val logistics: List<Logistics>
    )

    data class Logistics(
        val action_type: Int,
        val title: String,
        val value: String
    )
}
