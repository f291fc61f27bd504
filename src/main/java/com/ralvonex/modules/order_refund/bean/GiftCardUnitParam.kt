/*
 * Parameter data class that carries nothing but a ticket guid string.
 */
package com.ralvonex.modules.order_refund.bean

data class GiftCardUnitParam(
    val ticket_guid: String,
)
