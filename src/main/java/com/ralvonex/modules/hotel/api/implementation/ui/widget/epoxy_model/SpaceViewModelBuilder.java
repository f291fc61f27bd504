/*
 * Declares the chainable setters for an item shown as SpaceView: four optional lifecycle
 * listeners, the id overloads, a span-size override, a height and a background colour. Each setter
 * returns the builder, so a whole item can be configured in one chained expression before it is
 * added to a controller.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface SpaceViewModelBuilder {

    SpaceViewModelBuilder onBind(OnModelBoundListener<SpaceViewModel_, SpaceView> listener);

    SpaceViewModelBuilder onUnbind(OnModelUnboundListener<SpaceViewModel_, SpaceView> listener);

    SpaceViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpaceViewModel_, SpaceView> listener);

    SpaceViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpaceViewModel_, SpaceView> listener);

    SpaceViewModelBuilder id(@Nullable CharSequence id);

    SpaceViewModelBuilder id(long id);

    SpaceViewModelBuilder id(@Nullable CharSequence key, long id);

    SpaceViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherIds);

    SpaceViewModelBuilder id(@Nullable Number... ids);

    SpaceViewModelBuilder id(long key1, long key2);

    SpaceViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Height is the only sizing value this builder takes, where HorSpaceViewModelBuilder takes a
     * width instead; both builders take a background colour int.
     */
    SpaceViewModelBuilder height(int height);

    SpaceViewModelBuilder backgroundColor(int backgroundColor);

}
