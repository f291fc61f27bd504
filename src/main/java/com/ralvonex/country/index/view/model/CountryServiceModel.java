/*
 * Epoxy model that builds a CityServiceView and fills it with a list of travel services and a
 * background flag. The view's own unbind runs when Epoxy releases it.
 */
package com.ralvonex.country.index.view.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.ralvonex.adapter.CityActivity.CityServiceView;

import java.util.List;

public class CountryServiceModel extends EpoxyModelWithView<CityServiceView> {

    private List<TravelService> mTravelServices;
    private boolean mShowBackground = true;

    /**
     * Tags every passed TravelService in place with the source page, so the caller's objects are
     * changed too. A null list throws here.
     */
    public CountryServiceModel(List<TravelService> travelServices) {
        mTravelServices = travelServices;
        for (int i = 0; i < mTravelServices.size(); i++) {
            mTravelServices.get(i).fromPage = "country_vertical_page";
        }
    }

    /**
     * Returns this, so the call can be chained after construction.
     */
    public CountryServiceModel isShowBackground(boolean showBackground) {
        mShowBackground = showBackground;
        return this;
    }

    @Override public CityServiceView buildView(ViewGroup parent) {
        return new CityServiceView(parent.getContext());
    }

    @Override public void bind(CityServiceView view) {
        super.bind(view);
        view.bindData(mTravelServices, mShowBackground);
    }

    @Override public void unbind(CityServiceView view) {
        super.unbind(view);
        view.unbind();
    }
}
