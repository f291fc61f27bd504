package com.ralvonex.modules.car_rental.implementation.view

// Tracks the pay click and returns true when the form is not valid.
internal class PayNowGuard(
    private val tracker: PayNowTracker,
    private val activity: CarRentalSettlementActivity,
) : Function0<Boolean> {
    /**
     * Returns true to block payment: tracking always runs first, then the result is the inverse of
     * form validity.
     */
    override fun invoke(): Boolean {
        tracker()
        return !activity.validateSettlementForm()
    }
}
