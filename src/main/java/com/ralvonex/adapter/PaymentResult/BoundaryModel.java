/*
 * A plain Epoxy model that only inflates the view_boundary layout, with no data binding.
 */
package com.ralvonex.adapter.PaymentResult;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class BoundaryModel extends SimpleEpoxyModel {
    public BoundaryModel() {
        super(R.layout.view_boundary);
    }

}
