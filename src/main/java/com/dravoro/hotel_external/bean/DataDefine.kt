/*
 * Parcelable typed group with display names; @RawValue lets list items of any runtime type be
 * written, but each must be a type Parcel can write.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class DataDefine(
    val type: String,
    val typeName: String,
    val typeNameEn: String,
    val dataList: List<@RawValue Any>
) : Parcelable
