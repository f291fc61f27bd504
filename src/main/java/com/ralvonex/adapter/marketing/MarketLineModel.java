package com.ralvonex.adapter.marketing;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * Divider line above and below the icon rows of the flash-sale entry page (MarketingAdapter.addIconModels).
 */
public class MarketLineModel extends SimpleEpoxyModel {
    public MarketLineModel() {
        super(R.layout.model_booking_line_divider);
    }
}
