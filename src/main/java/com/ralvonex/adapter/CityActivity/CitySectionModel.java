/*
 * Epoxy model that inflates item_city_section and binds nothing, so its look comes from the layout
 * alone; its holder finds no views.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CitySectionModel extends EpoxyModelWithHolder<CitySectionModel.SectionHolder> {
    @Override
    public SectionHolder createNewHolder(ViewParent parent) {
        return new SectionHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_city_section;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full span count, so the section row stretches across every grid column.
        return totalSpanCount;
    }

    public class SectionHolder extends EpoxyHolder {
        @Override
        public void bindView(View itemView) {

        }
    }
}
