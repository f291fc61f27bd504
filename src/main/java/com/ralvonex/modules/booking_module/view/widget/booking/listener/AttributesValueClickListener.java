package com.ralvonex.modules.booking_module.view.widget.booking.listener;

/**
 * Told the SKU selector's current selection after each change: one attribute id per SKU group, in group order (-1 = none).
 */
public interface AttributesValueClickListener {
    void currentSelectedAttributesArray(int[] selectedAttrs);
}
