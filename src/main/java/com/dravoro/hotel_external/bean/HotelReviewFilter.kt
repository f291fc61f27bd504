/*
 * Holds review filter options in two lists, reviewer types and tags, as one parcelable value.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelReviewFilter(
    val reviewerTypeList: List<ReviewFilterItem>,
    val reviewTagList: List<ReviewFilterItem>
) : Parcelable
