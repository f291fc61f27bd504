/*
 * Epoxy model that inflates the divider_80dp layout and binds nothing to it.
 */
package com.selrorex.city_introduce.recycler_model;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;

public class Divider80DpModel extends EpoxyModel {

    @Override
    public int getDefaultLayout() {
        return R.layout.divider_80dp;
    }
}
