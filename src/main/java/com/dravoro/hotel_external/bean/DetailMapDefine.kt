/*
 * Parcelable map detail for one hotel: identifiers, name, a coordinates string, and nested
 * DataDefine groups.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailMapDefine(
    val hotelId: String,
    val subCategoryId: String,
    val hotelName: String,
    val latlng: String,
    val data: List<DataDefine>
) : Parcelable
