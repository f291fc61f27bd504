/*
 * Carries a booking's reference, confirmation type, ticket status, order id and entrance as a
 * Parcelable value between Android components.
 */
package com.ralvonex.modules.manage_booking.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ManageBookingArgument @JvmOverloads constructor(
    var bookingReferenceNo: String,
    var activityConfirmationType: String?,
    var ticketStatus: String,
    var orderGuid: String? = "",
    var entrance: String
) : Parcelable
