/*
 * Epoxy model that shows one fixed layout with no data; bind only calls the base model, so every
 * instance renders the same.
 */
package com.ralvonex.adapter.fnbActivity;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;

public class FnbMapActivityLoadingModel extends EpoxyModel<View> {

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_map_activity_loading;
    }

    @Override
    public void bind(final View itemView) {
        super.bind(itemView);
    }
}
