/*
 * Handles the back action of the price-change dialog on the place-order page. It cancels applied
 * credits and the gift card, clears the last discount and both promo codes, and then requests a
 * new pre-booking quote. It also sends a GA event, dismisses the dialog and marks the activity so
 * that it returns RESULT_OK.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.afollestad.materialdialogs.MaterialDialog

internal class PriceChangeBackClickListener(
        private val dialog: MaterialDialog,
        private val activity: HotelBookingPlaceOrderPageActivity,
        hotelName: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelCredits()
        activity.findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelGiftCard()
        activity.viewModel.clearLastDiscount()
        // Both codes are cleared before the re-query, so the new quote is requested without them.
        activity.viewModel.promoCode = null
        activity.viewModel.srvPromoCode = null
        activity.viewModel.queryPreBookingInfo()//重新拉取报价
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Click - Back To Search", "Price Change", activity.pageTrackParams)
        dialog.dismiss()
        // Set last, after the dialog is dismissed. The activity reads this flag when it sets its
        // result.
        activity.needResultOk = true
    }

}
