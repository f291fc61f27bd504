/*
 * Declares the chainable setters for the nearby-place card model on the hotel detail map page.
 * HotelDetailMapNearbyNewCardModel_ implements each one by returning itself, so calls can be
 * chained. Callers give the card an id, the NearbyDefine to show, the selected flag and an
 * optional click listener, and may add bind, unbind and visibility callbacks typed to that model
 * and its Holder.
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
import com.dravoro.hotel_external.bean.NearbyDefine;

/**
 * EpoxyBuildScope is a DSL marker, so inside one Kotlin builder block calls cannot silently reach
 * an enclosing builder.
 */
@EpoxyBuildScope
public interface HotelDetailMapNearbyNewCardModelBuilder {

    /**
     * The id overloads give the card the stable identity Epoxy uses to match it across list
     * rebuilds; each form combines its arguments into that one id.
     */
    HotelDetailMapNearbyNewCardModelBuilder id(long id);

    HotelDetailMapNearbyNewCardModelBuilder id(@Nullable Number... arg0);

    HotelDetailMapNearbyNewCardModelBuilder id(long id1, long id2);

    HotelDetailMapNearbyNewCardModelBuilder id(@Nullable CharSequence arg0);

    HotelDetailMapNearbyNewCardModelBuilder id(@Nullable CharSequence arg0, long arg1);

    HotelDetailMapNearbyNewCardModelBuilder id(@Nullable CharSequence arg0,
        @Nullable CharSequence... arg1);

    HotelDetailMapNearbyNewCardModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

    HotelDetailMapNearbyNewCardModelBuilder selected(boolean selected);

    /**
     * NonNull marks the NearbyDefine as required data for the card.
     */
    HotelDetailMapNearbyNewCardModelBuilder nearbyDefine(@NonNull NearbyDefine nearbyDefine);

    HotelDetailMapNearbyNewCardModelBuilder layout(@LayoutRes int arg0);

    /**
     * There are two forms of the click listener: a plain View listener, or one that also receives
     * the model and its Holder.
     */
    HotelDetailMapNearbyNewCardModelBuilder clickListener(@Nullable View.OnClickListener listener);

    HotelDetailMapNearbyNewCardModelBuilder clickListener(
        @Nullable OnModelClickListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener);

    /**
     * The bind, unbind and visibility listeners are typed to the concrete model and Holder, so a
     * callback can read the card's attributes without a cast.
     */
    HotelDetailMapNearbyNewCardModelBuilder onBind(
        OnModelBoundListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener);

    HotelDetailMapNearbyNewCardModelBuilder onUnbind(
        OnModelUnboundListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener);

    HotelDetailMapNearbyNewCardModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener);

    HotelDetailMapNearbyNewCardModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener);
}
