/*
 * Forwards a room package choice, with its position, source and OTA flag, unchanged to the
 * fragment's jumpToBooking as a four-argument callback.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.hotel_external.bean.RoomPackageInfo

internal class RoomPackageSelectionHandler(
    private val recyclerView: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (RoomPackageInfo, Long?, String, Boolean) -> Unit {

    override fun invoke(
        roomPackageInfo: RoomPackageInfo,
        pos: Long?,
        source: String,
        isOTA: Boolean
    ) {
        fragment.jumpToBooking(roomPackageInfo, pos, source, isOTA)
    }
}
