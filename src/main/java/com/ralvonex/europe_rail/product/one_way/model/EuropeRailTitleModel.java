package com.ralvonex.europe_rail.product.one_way.model;

import com.airbnb.epoxy.EpoxyModel;
import android.view.View;
import com.ralvonex.R;

/**
 * Top row of the train detail / other options lists: the coloured title block the transparent title bar lies over
 * (static, nothing to bind).
 */
public class EuropeRailTitleModel extends EpoxyModel<View> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_title;
    }
}
