/*
 * Parcelable start arguments: an order guid plus dialog options, which by default open as a
 * headerless dialog.
 */
package com.dravoro.order_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutOrderDetailStartParams(
    val orderGuid: String,
    val dialogMarginTop: Float = 0.15f,
    val dialogNoHeader: Boolean = true,
    val startAsDialog: Boolean = true
): Parcelable
