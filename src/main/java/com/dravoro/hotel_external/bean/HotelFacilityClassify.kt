/*
 * Groups HotelFacility entries under one category id and name; parcelable, so nested facilities
 * travel together.
 */
package com.dravoro.hotel_external.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class HotelFacilityClassify(
        val typeId: Int, // 分类id
        val displayName: String, // 分类名称，即分类说明，如「公共地区」
        val facilityList: List<HotelFacility>
) : Parcelable
