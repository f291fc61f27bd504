/*
 * Sort key that negates the package count, so rooms with more packages come first.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelRoomInfo

internal val RoomPackageCountSortKey: (HotelRoomInfo) -> Comparable<*> = {
    -it.packageList.size
}
