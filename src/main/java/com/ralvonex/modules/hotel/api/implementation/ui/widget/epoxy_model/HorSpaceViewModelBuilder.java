/*
 * Declares the chainable setters for a horizontal spacer item shown as HorSpaceView: four optional
 * lifecycle listeners, the id overloads, a span-size override, a width and a background colour.
 * Each setter returns the builder so calls can be chained. HorSpaceViewModel_ implements it, and
 * there is no layout setter because that model builds its view in code.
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
public interface HorSpaceViewModelBuilder {

    HorSpaceViewModelBuilder onBind(OnModelBoundListener<HorSpaceViewModel_, HorSpaceView> listener);

    HorSpaceViewModelBuilder onUnbind(OnModelUnboundListener<HorSpaceViewModel_, HorSpaceView> listener);

    HorSpaceViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HorSpaceViewModel_, HorSpaceView> listener);

    HorSpaceViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HorSpaceViewModel_, HorSpaceView> listener);

    HorSpaceViewModelBuilder id(@Nullable CharSequence id);

    HorSpaceViewModelBuilder id(long id);

    HorSpaceViewModelBuilder id(@Nullable CharSequence key, long id);

    HorSpaceViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherIds);

    HorSpaceViewModelBuilder id(@Nullable Number... ids);

    HorSpaceViewModelBuilder id(long key1, long key2);

    HorSpaceViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Width and colour are plain ints, and the model keeps 0 for each until it is set.
     */
    HorSpaceViewModelBuilder width(int width);

    HorSpaceViewModelBuilder backgroundColor(int backgroundColor);

}
