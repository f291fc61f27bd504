/*
 * Data for one ticket fee line: a booking fee, display positions and an optional list of price
 * infos.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class TicketFeeDetail(
        val booking_fee: Int,
        val display_destination_position: String?,
        val display_origin_position: String?,
        val price_infos: List<PriceInfoX>?
)
