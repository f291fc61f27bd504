/*
 * Non-null title and deep link, as built by EventCouponInfo.toModel.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventCouponOrderDetailInfo(
    val title: String,
    val deepLink: String
): Parcelable
