/*
 * Enum of hotel filter kinds, each tied to a string code that parse maps back to the constant.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class HotelFilterType(
    val type: String
) : Parcelable {
    None(
        type = "none"
    ),
    BUDGET_INFO_LIST(
        type = "budgetInfoList"
    ),
    SORT_LIST(
        type = "sortList"
    );

    companion object {
        /**
         * Case-sensitive match on type, so "sortList" gives SORT_LIST but "SortList", null or
         * unknown codes give None.
         */
        fun parse(value: String?): HotelFilterType {
            return values().find {
                it.type == value
            } ?: None
        }
    }
}
