package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.hotel_external.bean.HotelRoomInfo

/**
 * A base price comparator which sorts rooms in a list in ascending order of base price.
 */
internal class BasePriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Rooms without a base quote get Float.MAX_VALUE and so sort after every priced room.
        fun calcBasePrice(room: T) = (room as HotelRoomInfo).baseQuote?.quote?.let {
            if (it.floor.isBlank()) {
                // A quote with blank floor and blank original counts as 0 and sorts first.
                if (it.original.isBlank()) 0f else it.original.toFloat()
            } else {
                it.floor.toFloat()
            }
        } ?: Float.MAX_VALUE

        // compareValues keeps the order ascending by base price.
        return compareValues(calcBasePrice(o1), calcBasePrice(o2))
    }
}
