/*
 * Spacer row: it uses the platform simple_list_item_1 layout and sets its height to 1 pixel on
 * each bind, so it shows as a thin line.
 */
package com.ralvonex.adapter.JRPassModel;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.SimpleEpoxyModel;

public class JRPassEmptyLineModel extends SimpleEpoxyModel {
    public JRPassEmptyLineModel() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = 1;
        view.setLayoutParams(layoutParams);
    }
}
