/*
 * Epoxy model for an empty Space placeholder that keeps a position in the list but takes up no
 * grid columns.
 */
package com.ralvonex.adapter;

import android.widget.Space;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;

public class PositionEmptyModel extends EpoxyModel<Space> {
    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        return 0; //占位不占宽度
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_empty_position;
    }

}
