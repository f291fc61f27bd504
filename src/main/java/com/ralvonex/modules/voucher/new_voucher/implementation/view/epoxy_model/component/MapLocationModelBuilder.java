package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.MapResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to set attributes for MapLocationModel_
 */
@EpoxyBuildScope
public interface MapLocationModelBuilder {
    /**
     * Set a unique id for this model
     */
    MapLocationModelBuilder id(long id);

    /**
     * Set a unique id for this model
     */
    MapLocationModelBuilder id(long id1, long id2);

    /**
     * Set a unique id for this model
     */
    MapLocationModelBuilder id(@Nullable CharSequence key);

    /**
     * Set a unique id for this model
     */
    MapLocationModelBuilder id(@Nullable CharSequence key, long _id);

    /**
     * Set a unique id for this model
     */
    MapLocationModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keyN);

    /**
     * Set a unique id for this model
     */
    MapLocationModelBuilder id(@Nullable Number... ids);

    /**
     * set layout
     */
    MapLocationModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Called when the model is bound to a view.
     */
    MapLocationModelBuilder onBind(OnModelBoundListener<MapLocationModel_, MapLocationModel.ViewHolder> listener);

    /**
     * Called when the model is unbound from its view.
     */
    MapLocationModelBuilder onUnbind(OnModelUnboundListener<MapLocationModel_, MapLocationModel.ViewHolder> listener);

    /**
     * Called when the visible part of the model's view changes
     */
    MapLocationModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MapLocationModel_, MapLocationModel.ViewHolder> listener
    );


    /**
     * Called when model view visibility state is changed
     */
    MapLocationModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MapLocationModel_, MapLocationModel.ViewHolder> listener
    );


    /**
     * Sets a {@link com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback} which defines how many
     * spans this model will take up in a grid.
     */
    MapLocationModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the map data shown by the model; it must not be null.
     */
    MapLocationModelBuilder mapResult(@NonNull MapResult mapResult);

    /**
     * Sets whether the item is drawn with a shadow; false after reset.
     */
    MapLocationModelBuilder hasShadow(boolean hasShadow);

    /**
     * Sets the background colour as a string, or null to leave it unset.
     */
    MapLocationModelBuilder backgroundColor(@Nullable String backgroundColor);

    /**
     * Sets the callback run when the timetable is tapped, or null for none.
     */
    MapLocationModelBuilder timeTableClick(@Nullable Function0<Unit> data);
}
