package com.ralvonex.modules.china_rail.product.view.widget;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * The gap under each train row of the train list; an expanded train's seat row is inserted between
 * the train row and this gap.
 */
public class ChinaRailProductUnderItemModel extends SimpleEpoxyModel {

    public ChinaRailProductUnderItemModel() {
        super(R.layout.model_8dp_divider);
    }
}
