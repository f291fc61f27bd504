/*
 * Supplies one hot-city card inside a horizontal list. buildView creates the card and attaches the
 * click listener. bind pushes the city data onto whatever card it is given.
 */
package com.ralvonex.country.index.view.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.view.AllCityCardView;

public class AllCityItemModel extends EpoxyModelWithView<AllCityCardView> {

    private CountryBean.ResultBean.HotCitiesBean hotCity;
    private AllCityCardView.OnItemClickedListener itemClickListener;

    public AllCityItemModel(CountryBean.ResultBean.HotCitiesBean hotCity, AllCityCardView.OnItemClickedListener itemClickListener) {
        this.hotCity = hotCity;
        this.itemClickListener = itemClickListener;
    }

    @Override public void bind(AllCityCardView view) {
        super.bind(view);
        view.bindDataOnView(hotCity);
    }

    @Override
    public AllCityCardView buildView(ViewGroup parent) {
        AllCityCardView cardView = new AllCityCardView(parent.getContext());
        // The listener is attached only when a view is built, so a reused card keeps the listener
        // of the model that built it.
        cardView.setOnItemClickedListener(itemClickListener);
        return cardView;
    }
}
