/*
 * Full-width placeholder row from the hidden-space layout, typed to a Space view; it binds no data
 * and only fills the grid row.
 */
package com.ralvonex.adapter.PaymentResult;

import android.widget.Space;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;

public class SpaceHiddenModel extends EpoxyModel<Space> {

    @Override
    public int getDefaultLayout() {
        return R.layout.model_space_hidden;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
