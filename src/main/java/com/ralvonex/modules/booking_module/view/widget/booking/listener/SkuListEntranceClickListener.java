package com.ralvonex.modules.booking_module.view.widget.booking.listener;

/**
 * Told when the user taps a list-type SKU group (its attributes are picked from a list).
 */
public interface SkuListEntranceClickListener {
    void onListEntranceClicked(int skuIndex);
}
