/*
 * Parcelable refund submission payload. Because reason_note is a var, it can be set after the
 * object is built.
 */
package com.ralvonex.modules.order_refund.gift_card.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardSubmitRefundParam(
    val reason_code: Int,
    var reason_note: String?,
    val refund_units_no: List<String>,
    val ticket_guid: String
) : Parcelable
