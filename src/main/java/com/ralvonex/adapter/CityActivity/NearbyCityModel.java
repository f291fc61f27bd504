/*
 * Horizontal row of nearby cities: the model spans the full grid width and creates a CityAdapter,
 * whose bindData turns each city into a NearbyCityItemModel carrying its index and the list size.
 */
package com.ralvonex.adapter.CityActivity;

import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.view.citycard.DistanceCityCard;

import java.util.List;

public class NearbyCityModel extends BaseHorizontalRVModel {
    public List cities;
    public DistanceCityCard.OnItemClickedListener clickListener;

    public NearbyCityModel(List<CityBean.City> cities, DistanceCityCard.OnItemClickedListener clickListener) {
        this.cities = cities;
        this.clickListener = clickListener;
    }

    @Override
    public BaseAdaper createAdapter() {
        return new CityAdapter(cities, clickListener);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes this model fill a whole grid row, e.g. both spans when
        // totalSpanCount is 2.
        return totalSpanCount;
    }

    public static class CityAdapter extends BaseHorizontalRVModel.BaseAdaper {
        public List cities;
        public DistanceCityCard.OnItemClickedListener clickListener;

        public CityAdapter(List<CityBean.City> cities, DistanceCityCard.OnItemClickedListener clickListener) {
            this.cities = cities;
            this.clickListener = clickListener;
        }

        @Override
        public void bindData() {
            // cities must not be null, and an empty list adds no models. With 3 cities the models
            // get positions 0, 1 and 2, each with count 3.
            int count = cities.size();
            for (int i = 0; i < count; i++) {
                CityBean.City city = (CityBean.City) cities.get(i);
                addModel(new NearbyCityItemModel(city, clickListener, i, count));
            }
        }
    }


}
