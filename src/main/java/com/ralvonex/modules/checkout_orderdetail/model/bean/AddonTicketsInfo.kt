/*
 * Add-on ticket data; the price maps from the JSON field ticket_sell_price, and items has no fixed
 * type.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class AddonTicketsInfo(
    @SerializedName("ticket_sell_price")
    val ticketSellPrice: Double,
    val items: Any?
)
