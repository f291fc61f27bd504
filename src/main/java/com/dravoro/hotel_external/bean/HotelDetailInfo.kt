/*
 * Groups a hotel's id with one quote and its variant list.
 */
package com.dravoro.hotel_external.bean

data class HotelDetailInfo(val hotelId: Long,
                           val quote: HotelQuoteInfo,
                           val variantList: List<HotelDetailVariant>
)
