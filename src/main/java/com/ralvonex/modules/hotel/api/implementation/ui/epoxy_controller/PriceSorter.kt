package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelRoomInfo

/**
 * Sort key for rooms: floor price, then original price, rooms without a parsable price last.
 */
internal object PriceSorter : (HotelRoomInfo) -> Comparable<*> {
    override fun invoke(it: HotelRoomInfo): Comparable<*> {
        val baseQuote = it.baseQuote
        return if (baseQuote != null) {
            // A blank or non-numeric floor falls back to the original price, so "" and "120" sorts
            // as 120; with neither parsable the key is Float.MAX_VALUE.
            baseQuote.quote.floor.toFloatOrNull() ?: baseQuote.quote.original.toFloatOrNull() ?: Float.MAX_VALUE
        } else {
            Float.MAX_VALUE
        }
    }
}
