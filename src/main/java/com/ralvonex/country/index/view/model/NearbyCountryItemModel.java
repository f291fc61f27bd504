/*
 * Supplies one nearby-country card. buildView creates a fresh DistanceCityCard, and bind passes it
 * the country and the show-distance flag each time, so a reused card shows the current model's
 * data.
 */
package com.ralvonex.country.index.view.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.view.citycard.DistanceCityCard;

public class NearbyCountryItemModel extends EpoxyModelWithView<DistanceCityCard> {

    private CountryBean.ResultBean.NearbyCountriesBean country;
    private boolean showDistance;

    public NearbyCountryItemModel(CountryBean.ResultBean.NearbyCountriesBean country, boolean showDistance) {
        this.country = country;
        this.showDistance = showDistance;
    }

    @Override
    public void bind(DistanceCityCard view) {
        super.bind(view);
        view.bindNearbyCountryDataOnView(country, showDistance);
    }

    @Override
    public DistanceCityCard buildView(ViewGroup parent) {
        DistanceCityCard cardView = new DistanceCityCard(parent.getContext());
        return cardView;
    }
}
