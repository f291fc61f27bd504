/*
 * Handles the Keep Booking button of the policy-change pop-up: a click first asks the activity to
 * go on to placing the order, then records an analytics event and dismisses the dialog.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View

import com.dravoro.eventtrack.ga.GaEventTracker

internal class KeepBookingClickListener(
    private val dialog: com.afollestad.materialdialogs.MaterialDialog,
    private val activity: HotelConfirmBookingPageActivity,
    hotelId: String,
    cityName: String,
    countryName: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.navigateToPlaceOrder()
        GaEventTracker.pushEvent(
            "Hotel Booking Confirmation Page",
            "Hotel API Pop Up Click - Keep Booking",
            "Policy Change"
        )
        dialog.dismiss()
    }
}
