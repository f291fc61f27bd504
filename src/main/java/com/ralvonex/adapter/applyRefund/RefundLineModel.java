package com.ralvonex.adapter.applyRefund;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 *
 * Define the model that display the horizontal line between unit models.
 */

public class RefundLineModel extends SimpleEpoxyModel {
    /**
     * Also placed right after an add-on title, before its units.
     */
    public RefundLineModel() {
        super(R.layout.model_refund_line);
    }
}
