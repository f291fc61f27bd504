/*
 * Static divider row placed between tickets, with no data to bind.
 */
package com.ralvonex.modules.stamp_duty.view;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class SectionModel extends SimpleEpoxyModel {
    public SectionModel() {
        super(R.layout.model_add_traveler_section);
    }
}
