package com.ralvonex.modules.booking_module.view.widget.booking.listener;

/**
 * Told when the user taps "view details" of a tiled SKU group (the group's attributes carry tips).
 */
public interface PackagesOfSelectedDateMonitor {
    void onViewDetailsClicked(int skuIndex);
}
