package com.ralvonex.modules.booking_module.view.widget.booking.listener;

/**
 * Told when the user taps "view more" to show every option of a long first SKU group.
 */
public interface SkuViewMorePackagesClickedListener {
    void onViewMorePackagesClicked();
}
