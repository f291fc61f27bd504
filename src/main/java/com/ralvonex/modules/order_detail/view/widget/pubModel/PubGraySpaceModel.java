/*
 * Epoxy model that only inflates the gray space layout and has no data or binding.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class PubGraySpaceModel extends SimpleEpoxyModel {
    public PubGraySpaceModel() {
        super(R.layout.model_pub_gray_space);
    }
}
