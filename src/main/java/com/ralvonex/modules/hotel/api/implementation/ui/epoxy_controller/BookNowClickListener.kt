/*
 * Handles a tap on a package card's book-now button by passing the package, the room type's
 * supplier id and a fixed source label to the controller's booking callback, then logging a
 * tracking event.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.dravoro.hotel_external.bean.RoomPackageInfo

internal class BookNowClickListener(
        private val packageInfo: RoomPackageInfo,
        private val roomInfo: HotelRoomInfo,
        private val roomListBuilder: RoomListBuilder,
        private val list: List<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The booking callback is optional and skipped when null, though the event below is still
        // logged; a missing supplier id is sent as 0, and the last argument is true only while the
        // selected tab equals "room_plus".
        roomListBuilder.controller.goBooking?.invoke(packageInfo,
                roomInfo.roomType.supplierId ?: 0L,
                "Hotel Detail Page - Package Card Book Now",
                roomListBuilder.controller.selectTab == "room_plus")

        // 从当前页面开始预定
        GaEventTracker.pushEvent("Hotel Detail Page",
                "Proceed To Booking Confirmation Click", "Package Card Book Now")
    }
}
