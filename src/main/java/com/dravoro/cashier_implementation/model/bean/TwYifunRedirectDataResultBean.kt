/*
 * Models a response whose result carries two URLs, a market code and order details with a nullable
 * list of nullable tickets, each ticket's amount held as a String. Every field defaults to null,
 * so any part may be absent.
 */
package com.dravoro.cashier_implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class TwYifunRedirectDataResultBean(
    var result: ResultBean? = null
): BaseResponseBean() {
    data class ResultBean(
        var yifunUrl: String? = null,
        var middlePageUrl: String? = null,
        var marketCd: String? = null,
        var orderInfo: OrderInfoBean? = null
    )

    data class OrderInfoBean(
        var orderNo: String? = null,
        var tickets: List<TicketsBean?>? = null
    )

    data class TicketsBean(
        var seqNo: String? = null,
        var orgName: String? = null,
        var channelType: String? = null,
        var channelName: String? = null,
        var ticketType: String? = null,
        var ticketAmount: String? = null
    )
}
