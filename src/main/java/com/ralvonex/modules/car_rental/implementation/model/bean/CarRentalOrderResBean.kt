/*
 * Holds the order-generation response: order number, payment status and per-ticket identifiers,
 * all nullable, so readers must null-check each one.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class CarRentalOrderResBean(val result: Result) : BaseResponseBean() {
    data class Result(
            val order_no: String?,
            val payment_status: Int?,
            val ticket_list: List<TicketList>?
    ) {
        data class TicketList(
                val ticket_guid: String?,
                val booking_ref_no: String?
        )
    }
}
