package com.ralvonex.modules.car_rental.implementation.view

// Called with the currency picked in the gift card switch view.
internal class GiftCardCurrencyCallback(private val observer: GiftCardObserver) : Function1<String, Unit> {
    /**
     * The observer is held only to reach its activity.
     */
    override fun invoke(currency: String) {
        // Receives the currency chosen in the switch view and asks the activity to confirm the
        // switch.
        observer.activity.showSwitchCurrencyDialog(currency)
    }
}
