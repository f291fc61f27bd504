package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One SRV (voucher scheme) cart of a hotel settlement: the commodity it books and its price items.
 * The place-order page turns each price item into a SKU of the SRV redeem request.
 */
@Parcelize
data class HotelSrvShoppingcart(
    val hotelSrvCommodityInfo: HotelSrvCommodityInfo?,
    val hotelSrvPriceItem: List<HotelSrvPriceItem?>?
) : Parcelable {

    @Parcelize
    data class HotelSrvCommodityInfo(val uenId: String?, val venueId: String?, val scheduleTime: String?) : Parcelable

    /** id is the SKU id; srvIsMinor marks a price for a minor. */
    @Parcelize
    data class HotelSrvPriceItem(val id: Long?, val count: Int?, val srvIsMinor: Boolean?) : Parcelable
}
