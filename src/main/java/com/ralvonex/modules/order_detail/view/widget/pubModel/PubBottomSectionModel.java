/*
 * Epoxy model with no binding logic that only inflates the bottom-section layout.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class PubBottomSectionModel extends SimpleEpoxyModel {

    public PubBottomSectionModel() {
        super(R.layout.model_pub_bottom_section);
    }
}
