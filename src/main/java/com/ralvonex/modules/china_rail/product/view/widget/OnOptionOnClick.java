/*
 * Callback that receives two int values and the checked state of a toggled option.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

public interface OnOptionOnClick {
    void OptionClick(int DiffSource, int businessTicketTypeProductCaltaId, boolean isChecked);
}
