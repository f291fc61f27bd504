/*
 * Epoxy model for one nearby-city card: buildView creates a DistanceCityCard in code and gives it
 * the click listener, and bind fills the card with the city and registers tracking with the city's
 * index and the list size.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.view.citycard.DistanceCityCard;

public class NearbyCityItemModel extends EpoxyModelWithView<DistanceCityCard> {
    public DistanceCityCard.OnItemClickedListener clickListener;
    public CityBean.City city;
    public int position;
    public int itemCount;

    public NearbyCityItemModel(CityBean.City city, DistanceCityCard.OnItemClickedListener clickListener, int position, int itemCount) {
        this.city = city;
        this.clickListener = clickListener;
        this.position = position;
        this.itemCount = itemCount;
    }

    @Override
    public void bind(DistanceCityCard distanceCityCard) {
        super.bind(distanceCityCard);
        distanceCityCard.bindDataOnView(city);
        // Tracking uses the module name NearbyDestinations, the city's city_id as object id and
        // its position out of itemCount (e.g. position 2 of 5), then calls trackExposure and
        // trackClick on the card.
        KTracker.trackModule(distanceCityCard, "NearbyDestinations").setObjectId(KTracker.ObjectType.CITY, city.city_id).setPosition(position, itemCount).trackExposure().trackClick();
    }

    @Override
    public DistanceCityCard buildView(ViewGroup parent) {
        DistanceCityCard distanceCityCard = new DistanceCityCard(parent.getContext());
        // The listener is attached only when the view is built, and bind does not set it again.
        distanceCityCard.setOnItemClickedListener(clickListener);
        return distanceCityCard;
    }
}
