package com.ralvonex.modules.booking_module.view.widget.sku.listener;

/**
 * Told when the user chose to reset the selected date so that an option unavailable on that date
 * can be picked (the SKU list dialog's "reset" answer).
 */
public interface SkuSelectedDateResetListener {
    void onSkuSelectedDateReset();
}
