/*
 * Holds one hotel room search as a Parcelable value: stay dates as strings, counts of rooms,
 * adults and children, and an optional list of child ages. The companion object supplies the
 * default values and the allowed ranges for these choices.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields are stored exactly as given. Nothing here checks the counts against the companion limits
 * or ties the size of childAgeList to childNum.
 */
@Parcelize
data class HotelRoomFilter(
    val checkInTime: String,// 入住时间
    val checkOutTime: String,// 退房时间
    val roomNum: Int,// 房间数
    val adultNum: Int,// 成人数
    val childNum: Int,// 儿童数
    val childAgeList: List<Int>? = null,// 儿童年龄
): Parcelable {
    /**
     * Const values are inlined at compile time. The check-in and check-out offsets differ by one
     * day, so the default stay is one night.
     */
    companion object{
        // 入住日期默认为当前日期+40天
        const val CHECK_IN_DAY_COUNT_FROM_NOW_DEFAULT = 40
        // 退房日期默认为当前日期+41天
        const val CHECK_OUT_DAY_COUNT_FROM_NOW_DEFAULT = 41

        // (日历)可选时间为当前日期的 n 月后（n=3）
        const val DATE_SELECT_MONTH_RANGE = 3
        // (日历)可选时间为当前日期的 n 天后（n=180）
        const val DATE_SELECT_DATE_RANGE = 180
        // (日期选择时)可选时间为 n-28 日
        const val DATE_SELECT_MAX_COUNT = 28
        // (日期选择时)可选时间为 n-1 日
        const val DATE_SELECT_MIN_COUNT = 1

        // 房间数选择:默认为 1
        const val ROOMS_DEFAULT_COUNT = 1
        // 房间数选择:最小为 1
        const val ROOMS_MIN_COUNT = 1
        // 房间数选择:最大为 8
        const val ROOMS_MAX_COUNT = 8


        // 成人选择:默认为 2
        const val ADULTS_DEFAULT_COUNT = 2
        // 成人选择:最小为 1
        const val ADULTS_MIN_COUNT = 1
        // 成人选择:最大为 10
        const val ADULTS_MAX_COUNT = 10


        // 儿童选择:默认为 0
        const val CHILDREN_DEFAULT_COUNT = 0
        // 儿童选择:最小为 0
        const val CHILDREN_MIN_COUNT = 0
        // 儿童选择:最大为 8
        const val CHILDREN_MAX_COUNT = 8

        // 儿童年龄选择,默认为 12
        const val CHILD_DEFAULT_AGE = 12
        // 儿童年龄选择,最小为 0
        const val CHILD_MIN_AGE = 0
        // 儿童年龄选择,最大为 17
        const val CHILD_MAX_AGE = 17

        /**
         * All three counts are zero, which is below the room and adult minimums and differs from
         * the DEFAULT_COUNT constants. childAgeList is an empty list here, not the constructor's
         * null.
         */
        val DEFAULT: HotelRoomFilter = HotelRoomFilter(
            checkInTime = "",
            checkOutTime = "",
            roomNum = 0,
            adultNum = 0,
            childNum = 0,
            childAgeList = listOf()
        )
    }
}
