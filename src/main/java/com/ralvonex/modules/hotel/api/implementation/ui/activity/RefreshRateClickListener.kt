/*
 * Handles the refresh-rate button of a dialog. It dismisses the dialog, sends a Flutter event
 * keyed by hotel_id that asks for the rate list section of that hotel to refresh, and then
 * finishes the place-order activity.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View
import com.dravoro.cs_flutter.FlutterEventBridge
import com.afollestad.materialdialogs.MaterialDialog

internal class RefreshRateClickListener(
        private val dialog: MaterialDialog,
        private val activity: HotelBookingPlaceOrderPageActivity,
        hotelName: String,
        private val hotelId: String
) : View.OnClickListener {
    companion object {
        private const val EVENT_REFRESH_RATE_LIST_SECTION = "event_hotel_refresh_rate_list_section"
        private const val KEY_HOTEL_ID = "hotel_id"
    }

    override fun onClick(v: View?) {
        dialog.dismiss()
        // The event is sent before finish(), while this activity still exists.
        FlutterEventBridge.getInstance().flutterAdd2AppEventCenter.sendEvent(EVENT_REFRESH_RATE_LIST_SECTION, mapOf(KEY_HOTEL_ID to hotelId))
        activity.finish()
    }
}
