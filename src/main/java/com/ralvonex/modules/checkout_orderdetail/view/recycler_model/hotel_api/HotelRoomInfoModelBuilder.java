/*
 * Declares the chainable settings for the hotel room info row. Each method returns the builder, so
 * calls can be chained, and HotelRoomInfoModel_ implements every one by storing the value and
 * returning itself. The listener, id, layout and span settings follow the Epoxy model contract,
 * and the last four setters carry the row's data.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.hotel_api;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem;

/**
 * EpoxyBuildScope marks this as a DSL scope, so in Kotlin builder lambdas only this builder's
 * methods can be called without an explicit receiver.
 */
@EpoxyBuildScope
public interface HotelRoomInfoModelBuilder {

    HotelRoomInfoModelBuilder onBind(
        OnModelBoundListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener
    );

    HotelRoomInfoModelBuilder onUnbind(
        OnModelUnboundListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener
    );

    HotelRoomInfoModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener
    );

    HotelRoomInfoModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener
    );

    HotelRoomInfoModelBuilder id(long id);

    /**
     * Each id overload sets Epoxy's model id, which must be stable and unique among the models of
     * one controller build so diffing can match rows; the multi-argument forms fold their values
     * into a single id.
     */
    HotelRoomInfoModelBuilder id(@Nullable Number... ids);

    HotelRoomInfoModelBuilder id(long id1, long id2);

    HotelRoomInfoModelBuilder id(@Nullable CharSequence key);

    HotelRoomInfoModelBuilder id(
        @Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    HotelRoomInfoModelBuilder id(@Nullable CharSequence key, long id);

    HotelRoomInfoModelBuilder layout(@LayoutRes int layoutRes);

    HotelRoomInfoModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback
    );

    HotelRoomInfoModelBuilder hotelInfo(@NonNull HotelOrderDetail hotelInfo);

    HotelRoomInfoModelBuilder totalPrice(@NonNull String totalPrice);

    HotelRoomInfoModelBuilder currency(@NonNull String currency);

    /**
     * addonTickets is the only data setter that accepts null; the other three are marked non-null.
     */
    HotelRoomInfoModelBuilder addonTickets(
        @Nullable ShoppingCartItem.AddonTicketsInfo addonTickets);
}
