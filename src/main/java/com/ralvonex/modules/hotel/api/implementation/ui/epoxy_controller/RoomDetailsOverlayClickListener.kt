/*
 * Opens the quotation dialog for a room's package when its overlay is tapped, then logs a tracking
 * event. Repeated taps are filtered by the controller's double-click checker. The dialog is shown
 * only when the controller's fragment has an activity and fragment manager.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View
import androidx.fragment.app.FragmentManager
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.dravoro.hotel_external.bean.RoomPackageInfo
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelDetailQuotationDialogFragment

internal class RoomDetailsOverlayClickListener(
        private val packageInfo: RoomPackageInfo,
        val roomInfo: HotelRoomInfo,
        val roomListBuilder: RoomListBuilder,
        val list: List<*>) : View.OnClickListener {

    override fun onClick(v: View) {

        // 防止重复点击
        if (!roomListBuilder.controller.doubleClickChecker.check()) {
            // A rejected tap exits here, so neither the dialog nor the event happens.
            return
        }

        val fragmentManager: FragmentManager = (roomListBuilder.controller.fragment.activity
                ?: return)
                .supportFragmentManager ?: return
        HotelDetailQuotationDialogFragment.newInstance(roomInfo, packageInfo, true, false)
                .show(fragmentManager, "HotelDetailQuotationDialogFragment")

        GaEventTracker.pushEvent("Hotel Detail Page", "Room Listing Package Overlay Click")
    }
}
