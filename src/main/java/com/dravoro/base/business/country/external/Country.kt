/*
 * Parcelable country entry; @Keep protects it from code shrinking, and countryNameEn may be left
 * null.
 */
package com.dravoro.base.business.country.external

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Country(
    val countryCode: String,
    val callingCode: String,
    val countryName: String,
    val id: Int,
    val countryNameEn:String? = null,
) : Parcelable
