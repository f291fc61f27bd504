/*
 * Declares the chainable setters for the point-of-interest card on the hotel detail map page. Each
 * setter returns the builder, so calls can be chained. Besides an id, the selected flag and a
 * click listener, the card takes a PoiDefine, the hotel name and the hotel's Latlng. Bind, unbind
 * and visibility callbacks are typed to HotelDetailMapPoiCardModel_ and its Holder.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.cs_mapkit.bean.Latlng;
import com.dravoro.hotel_external.bean.PoiDefine;

/**
 * EpoxyBuildScope is a DSL marker, so nested Kotlin builder blocks cannot call an outer builder by
 * mistake.
 */
@EpoxyBuildScope
public interface HotelDetailMapPoiCardModelBuilder {

    /**
     * Any one of the id overloads gives the card the stable identity Epoxy matches across
     * rebuilds.
     */
    HotelDetailMapPoiCardModelBuilder id(long id);

    HotelDetailMapPoiCardModelBuilder id(@Nullable Number... arg0);

    HotelDetailMapPoiCardModelBuilder id(long id1, long id2);

    HotelDetailMapPoiCardModelBuilder id(@Nullable CharSequence arg0);

    HotelDetailMapPoiCardModelBuilder id(@Nullable CharSequence arg0, long arg1);

    HotelDetailMapPoiCardModelBuilder id(@Nullable CharSequence arg0,
        @Nullable CharSequence... arg1);

    HotelDetailMapPoiCardModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

    HotelDetailMapPoiCardModelBuilder selected(boolean selected);

    /**
     * poiDefine, hotelName and latlngHotel are all marked NonNull, so callers are expected to
     * supply each one.
     */
    HotelDetailMapPoiCardModelBuilder poiDefine(@NonNull PoiDefine poiDefine);

    HotelDetailMapPoiCardModelBuilder layout(@LayoutRes int arg0);

    HotelDetailMapPoiCardModelBuilder hotelName(@NonNull String hotelName);

    /**
     * The hotel's Latlng is given alongside the point of interest, so the card has both positions.
     */
    HotelDetailMapPoiCardModelBuilder latlngHotel(@NonNull Latlng latlngHotel);

    /**
     * The plain View listener and the model-aware listener are two forms of the same click
     * attribute.
     */
    HotelDetailMapPoiCardModelBuilder clickListener(@Nullable View.OnClickListener listener);

    HotelDetailMapPoiCardModelBuilder clickListener(
        @Nullable OnModelClickListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> listener);

    HotelDetailMapPoiCardModelBuilder onBind(
        OnModelBoundListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> listener);

    HotelDetailMapPoiCardModelBuilder onUnbind(
        OnModelUnboundListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> listener);

    HotelDetailMapPoiCardModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> listener);

    HotelDetailMapPoiCardModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> listener);
}
