package com.ralvonex.biz

import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo

/**
 * Finds, in a freshly queried rate list of the hotel booking pages, the rate the user had chosen: same rate id from the
 * same supplier. Null when that rate is no longer offered (the pages then treat the chosen rate as sold out).
 */
object PriceSelector {

    fun selectPrice(rateId: String?, supplierId: Long?, roomRateList: List<HotelRoomPricesInfo>?): HotelRoomPricesInfo? {
        if (rateId == null || roomRateList.isNullOrEmpty()) return null
        return roomRateList.firstOrNull { it.rateId == rateId && (supplierId == null || it.quote.supplierId == supplierId) }
    }
}
