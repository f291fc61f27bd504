package com.ralvonex.modules.china_rail.product.view.widget;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * Full-width gap that sets the two-column options of a vertical filter term apart from the rows
 * around them.
 */
public class HorizontalSeparatorModel extends SimpleEpoxyModel {

    public HorizontalSeparatorModel() {
        super(R.layout.model_8dp_divider);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
