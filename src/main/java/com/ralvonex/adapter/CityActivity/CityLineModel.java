package com.ralvonex.adapter.CityActivity;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;

/**
 * Divider line between sections of the city page and of the activity detail lists; it has no data to bind.
 */
public class CityLineModel extends EpoxyModel<View> {

    @Override
    public int getDefaultLayout() {
        return R.layout.view_city_line;
    }
}
