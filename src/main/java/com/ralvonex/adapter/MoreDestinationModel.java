/*
 * Epoxy model that builds a MoreDestinationView in code rather than from a layout resource and, on
 * each bind, hands it the stored city card and text.
 */
package com.ralvonex.adapter;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.bean.CityCardBean;

public class MoreDestinationModel extends EpoxyModelWithView<MoreDestinationView> {

    public CityCardBean cityCard;
    public String text;

    public MoreDestinationModel(CityCardBean cityCard, String text) {
        this.cityCard = cityCard;
        this.text = text;
    }

    @Override
    public MoreDestinationView buildView(ViewGroup parent) {
        return new MoreDestinationView(parent.getContext());
    }


    @Override
    public void bind(MoreDestinationView view) {
        super.bind(view);
            view.bindDataOnView(cityCard, text);
    }
}
