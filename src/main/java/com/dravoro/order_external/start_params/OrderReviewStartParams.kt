package com.dravoro.order_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 综评页面启动参数
 */
@Parcelize
data class OrderReviewStartParams(
    val ticketId: String?,
    val bookingRefId: String?,
): Parcelable
