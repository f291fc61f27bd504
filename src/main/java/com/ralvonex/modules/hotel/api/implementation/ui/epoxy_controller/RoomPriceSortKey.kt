/*
 * Sort key from a room's floor price, or the original price if floor doesn't parse. Rooms with
 * neither get Float.MAX_VALUE and sort last.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelRoomInfo

internal val RoomPriceSortKey: (HotelRoomInfo) -> Comparable<*> = {
    it.baseQuote?.quote?.let { priceInfo ->
        val floor = priceInfo.floor.toFloatOrNull() ?: priceInfo.original.toFloatOrNull()
        floor
    } ?: Float.MAX_VALUE
}
