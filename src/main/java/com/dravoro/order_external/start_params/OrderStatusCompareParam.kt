/*
 * Parcelable order status plus a list of ticket status strings, passed inside OrderDetailParam.
 */
package com.dravoro.order_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderStatusCompareParam(
    val order_status: String,
    val ticketStatusList: List<String>
) : Parcelable
