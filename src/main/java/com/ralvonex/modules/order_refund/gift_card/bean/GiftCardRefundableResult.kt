/*
 * Holds the response that lists which gift-card units can be refunded, grouped by SKU, along with
 * the currency and the ticket.
 */
package com.ralvonex.modules.order_refund.gift_card.bean

import android.os.Parcelable

import com.dravoro.network.http.bean.BaseResponseBean

import kotlinx.parcelize.Parcelize

/**
 * Both result and units_info are nullable, so readers must handle a response that has no unit
 * data.
 */
data class GiftCardRefundableResult(
    val result: Result?
) : BaseResponseBean() {

    data class Result(
        val currency: String,
        val ticket_guid: String,
        val units_info: ArrayList<UnitInfo>?
    )

    /**
     * Parcelable, so a unit entry can be passed through an Intent or Bundle.
     */
    @Parcelize
    data class UnitInfo(
        val delivery_to: String,
        val is_refund_able: Boolean,
        val sku_id: String,
        val unit_no: List<String>,
        val unit_price: String
    ) : Parcelable
}
