/*
 * Sends a tap on the view-other-supplier-prices link to the same booking callback the book-now
 * button uses, differing only in its source label and its tracking label.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.dravoro.hotel_external.bean.RoomPackageInfo

internal class ViewOtherSupplierPricesClickListener(
        private val packageInfo: RoomPackageInfo,
        private val roomInfo: HotelRoomInfo,
        private val roomListBuilder: RoomListBuilder,
        private val list: List<*>) : View.OnClickListener {

    override fun onClick(v: View?) {

        // A null supplier id is sent as 0, the flag is true only when the selected tab equals
        // "room_plus", and the event below is logged even if goBooking is null.
        roomListBuilder.controller.goBooking?.invoke(packageInfo,
                roomInfo.roomType.supplierId ?: 0L,
                "Hotel Detail Page - View Other Supplier Prices",
                roomListBuilder.controller.selectTab == "room_plus")

        GaEventTracker.pushEvent("Hotel Detail Page",
                "Proceed To Booking Confirmation Click", "View Other Supplier Prices - Hotel Detail Page")
    }
}
