/*
 * Holds one price quote, all text fields plus a stock flag, passed as a Parcelable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties.
 */
@Parcelize
data class PricingDefine(
    val taxDesc: String,
    val price: String,
    val currencySymbol:String,
    val formatPrice: String,
    val originalPriceDesc: String,
    val hasStock: Boolean,
    val discountType: String,
    val postFormatTaxPrice: String
) : Parcelable
