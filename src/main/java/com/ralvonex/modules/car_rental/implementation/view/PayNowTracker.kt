/*
 * Records a pay now click, first to GaEventTracker and then to EventTracker.
 */
package com.ralvonex.modules.car_rental.implementation.view

import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.car_rental.implementation.track.EventTracker

// Tracks a click on the pay now button.
internal class PayNowTracker(private val activity: CarRentalSettlementActivity) : Function0<Unit> {
    override fun invoke() {
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Clicked")
        // Settlement info, selected promo code and last used credits are read from the view model
        // at click time.
        EventTracker.trackPaymentPageClickToPay(
            activity.getViewModel().getMixpanelSettlementInfo(),
            activity.getViewModel().getMixpanelSelectedPromoCode(),
            activity.getViewModel().getLastUseCredits(),
        )
    }
}
