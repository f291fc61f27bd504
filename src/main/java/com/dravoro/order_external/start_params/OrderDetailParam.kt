/*
 * Parcelable order detail arguments keyed by orderGuid, with all other fields defaulting to false,
 * null or empty.
 */
package com.dravoro.order_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads lets Java callers leave out trailing defaulted parameters.
 */
@Parcelize
data class OrderDetailParam @JvmOverloads constructor(
    val orderGuid: String,
    val mockService: Boolean = false,
    val compareParam: OrderStatusCompareParam? = null,
    val scrollToBottom: Boolean = false,
    val bookingNo: String = "",
) : Parcelable
