/*
 * Parcelable pair of a SKU id and a chosen unit count.
 */
package com.ralvonex.modules.order_refund.gift_card.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardSelectedUnitParam(
    val skuId: String,
    val count: Int
) : Parcelable
