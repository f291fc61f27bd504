/*
 * Shows a horizontal row of hot-city cards over a gradient background. The base class asks
 * createAdapter for the nested adapter, and that adapter's bindData turns each city into an
 * AllCityItemModel; every card shares one click listener. bind first runs the base bind, then
 * paints the row's recycler with the gradient.
 */
package com.ralvonex.country.index.view.model;

import android.graphics.drawable.GradientDrawable;

import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.view.AllCityCardView;

import java.util.List;

public class AllCityModel extends BaseHorizontalRVModel {

    private List cities;
    private GradientDrawable background;
    private AllCityCardView.OnItemClickedListener itemClickListener;

    public AllCityModel(List<CountryBean.ResultBean.HotCitiesBean> cities, GradientDrawable background, AllCityCardView.OnItemClickedListener itemClickListener) {
        this.cities = cities;
        this.itemClickListener = itemClickListener;
        this.background = background;
    }

    @Override public BaseHorizontalRVModel.BaseAdaper createAdapter() {
        return new HotCityAdapter(cities, itemClickListener);
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mRecyclerView.setBackground(background);
    }

    private static class HotCityAdapter extends BaseHorizontalRVModel.BaseAdaper {

        private List cities;
        private AllCityCardView.OnItemClickedListener itemClickListener;

        HotCityAdapter(List<CountryBean.ResultBean.HotCitiesBean> hotCities, AllCityCardView.OnItemClickedListener itemClickListener) {
            cities = hotCities;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void bindData() {
            // The raw list is cast back to the bean type the constructor accepted. The list must
            // be non-null, because the for-each throws on null; an empty list adds no cards.
            for (CountryBean.ResultBean.HotCitiesBean hotCity : (List<CountryBean.ResultBean.HotCitiesBean>) cities) {
                addModel(new AllCityItemModel(hotCity, itemClickListener));
            }
        }
    }
}
