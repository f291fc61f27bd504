/*
 * Parcelable start argument holding one flag, backToOrderList, which is false by default.
 */
package com.dravoro.order_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvalidOrderStartParam(
    val backToOrderList: Boolean = false,
) : Parcelable
