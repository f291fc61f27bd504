/*
 * Handles the Back To Search button of the policy-change pop-up on the booking confirmation page:
 * a click records one analytics event, tagged as a policy change, and then dismisses the dialog.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View

import com.dravoro.eventtrack.ga.GaEventTracker

internal class BackToSearchClickListener(
    private val dialog: com.afollestad.materialdialogs.MaterialDialog,
    activity: HotelConfirmBookingPageActivity,
    hotelId: String,
    cityName: String,
    countryName: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        GaEventTracker.pushEvent(
            "Hotel Booking Confirmation Page",
            "Hotel API Pop Up Click - Back To Search",
            "Policy Change"
        )
        dialog.dismiss()
    }
}
