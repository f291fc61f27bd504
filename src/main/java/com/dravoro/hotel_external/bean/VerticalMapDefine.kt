/*
 * Carries one page of hotel card results under a search id, with nullable total, page and center
 * city info, as a Parcelable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerticalMapDefine(
    val searchId: String,
    val totalCount: Int?,
    val currentPage: Int?,
    val content: List<com.dravoro.hotel_external.bean.HotelCardData>,
    val centerCityInfo: com.dravoro.hotel_external.bean.CenterCityInfoDefine?
) : Parcelable
