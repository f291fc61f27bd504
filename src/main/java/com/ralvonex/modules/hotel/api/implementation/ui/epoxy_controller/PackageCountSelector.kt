package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelRoomInfo

/**
 * Sort key for rooms: rooms with more packages come first.
 */
internal object PackageCountSelector : (HotelRoomInfo) -> Comparable<*> {
    /**
     * Negating the size makes an ascending sort list larger package counts first, so 3 packages
     * gives -3 and sorts before 1 package at -1.
     */
    override fun invoke(it: HotelRoomInfo): Comparable<*> = -it.packageList.size
}
