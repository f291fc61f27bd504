package com.ralvonex.modules.car_rental.implementation.view

import com.ralvonex.R
import com.ralvonex.modules.settlement.external.widget.MaskView

// Tracks the pay click, then masks the screen and submits once the form is valid.
internal class PayWithMaskAction(
    private val tracker: PayNowTracker,
    private val activity: CarRentalSettlementActivity,
) : Function0<Unit> {
    /**
     * Tracking runs before validation, so every pay click is recorded even when the form is
     * rejected.
     */
    override fun invoke() {
        tracker()
        if (activity.validateSettlementForm()) {
            // The mask goes up before submitting, so the screen is covered while the order request
            // is in flight.
            activity.findViewById<MaskView>(R.id.mMaskView).show()
            activity.submitOrder()
        }
    }
}
