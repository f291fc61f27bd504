/*
 * Click callbacks for SKU items, with one method for each state of the clicked item: selected,
 * selectable, unavailable, and selectedUnShotted. Each method receives the clicked int, the
 * selected time, the quantity and the product type, and only selectNormal also receives the
 * isActSchedule flag.
 */
package com.ralvonex.modules.booking_module.view.widget.sku.listener;

public interface SkuItemClickedListener {
    /**
     * 选中
     */
    void selectSelected(int clicked, String selectedTime, int quantity, String productType);

    /**
     * 可选
     */
    void selectNormal(int clicked, String selectedTime, int quantity, String productType, boolean isActSchedule);

    /**
     * 不可选
     */
    void selectDateUnavailable(int clicked, String selectedTime, int quantity, String productType);

    void selectedUnShotted(int clicked, String selectedTime, int quantity, String productType);
}
