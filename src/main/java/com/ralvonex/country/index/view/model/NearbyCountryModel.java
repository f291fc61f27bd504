/*
 * Shows nearby countries as a horizontal row that spans the full width of the parent grid.
 * createAdapter gives the base class an adapter that builds one NearbyCountryItemModel per
 * country, all with the same show-distance flag.
 */
package com.ralvonex.country.index.view.model;

import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.country.index.bean.CountryBean;

import java.util.List;

public class NearbyCountryModel extends BaseHorizontalRVModel {

    private java.util.List countries;
    private boolean showDistance;

    public NearbyCountryModel(List<CountryBean.ResultBean.NearbyCountriesBean> countries, boolean showDistance) {
        this.countries = countries;
        this.showDistance = showDistance;
    }

    @Override
    public BaseAdaper createAdapter() {
        return new NearbyCountryAdapter(countries, showDistance);
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Clears the recycler background, so no background from an earlier bind of the reused
        // holder remains.
        holder.mRecyclerView.setBackground(null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the whole span count, for example 2 of 2 columns, so the row sits alone
        // on its line.
        return totalSpanCount;
    }

    private static class NearbyCountryAdapter extends BaseHorizontalRVModel.BaseAdaper {

        private java.util.List countries;
        private boolean showDistance;

        NearbyCountryAdapter(List<CountryBean.ResultBean.NearbyCountriesBean> nearbyCountriesBean, boolean showDistance) {
            countries = nearbyCountriesBean;
            this.showDistance = showDistance;
        }

        @Override
        public void bindData() {
            for (CountryBean.ResultBean.NearbyCountriesBean nearbyCountry : (List<CountryBean.ResultBean.NearbyCountriesBean>) countries) {
                addModel(new NearbyCountryItemModel(nearbyCountry, showDistance));
            }
        }
    }
}
