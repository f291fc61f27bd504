/*
 * Gson-read details of a ticket order, held as pre-formatted display strings, grouped price lines
 * and a ticket fee set outside the constructor.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

/**
 * If the JSON has no "ticket_fee" key, ticket_fee stays unset, and reading it throws
 * UninitializedPropertyAccessException.
 */
data class PTPCustomInfoBean(
    @SerializedName("order_type") val orderType: String?,
    @SerializedName("business_type") val businessType: String?,
    @SerializedName("display_date") val displayDate: String?,
    @SerializedName("display_train_name") val displayTrainName: String?,
    @SerializedName("display_seat_class") val displaySeatClass: String?,
    @SerializedName("display_total_price") val displayTotalPrice: String?,
    @SerializedName("price_infos") val priceInfos: List<PriceInfo>,
) {
    /** Ticket fee breakdown (PTPOrderDetailModel); set by Gson from "ticket_fee". */
    @SerializedName("ticket_fee")
    lateinit var ticket_fee: TicketFee
}
