package com.ralvonex.adapter.applyRefund;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * Hint row shown under the add-ons title once every unit is selected: the add-ons are then
 * refunded together with the units. The text comes from the layout.
 */
public class AddOnSelectAllHintModel extends SimpleEpoxyModel {
    public AddOnSelectAllHintModel() {
        super(R.layout.model_add_on_select_all);
    }
}
