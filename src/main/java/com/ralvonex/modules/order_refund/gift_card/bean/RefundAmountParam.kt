/*
 * Bundles a currency, a list of unit numbers and a ticket identifier into one value.
 */
package com.ralvonex.modules.order_refund.gift_card.bean

data class RefundAmountParam(
    val currency: String,
    val refund_units_no: List<String>,
    val ticket_guid: String
)
