package com.ralvonex.modules.china_rail.product.view.widget;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * Thin full-width line between two options of a horizontal filter term.
 */
public class HorizontalLineViewModel extends SimpleEpoxyModel {

    public HorizontalLineViewModel() {
        super(R.layout.model_booking_line_divider);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
