/*
 * Parcelable holder pairing an optional event detail with an optional tag.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventCouponDetail(
    val eventDetail: EventDetail?,
    val eventTag: EventTag?
): Parcelable
