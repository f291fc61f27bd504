/*
 * Parcelable holding one ticket guid; the Parcelize plugin generates its parceling code.
 */
package com.ralvonex.modules.order_refund.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelVoucherCancelParam(
    val ticket_guid: String,
) : Parcelable
