/*
 * Declares the chainable setup calls for the itinerary footer row: identity, layout, span size and
 * the four lifecycle listeners. Each returns the builder so the calls can be chained. Unlike the
 * header builder, it has no content setters at all.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Marks this interface as a scope for Epoxy's Kotlin builder DSL.
 */
@EpoxyBuildScope
public interface ItineraryInfoFooterModelBuilder {
    /**
     * Listener types name the concrete footer model, so callbacks receive
     * ItineraryInfoFooterModel_ and its ViewHolder without casting.
     */
    ItineraryInfoFooterModelBuilder onBind(OnModelBoundListener<ItineraryInfoFooterModel_, ItineraryInfoFooterModel.ViewHolder> p0);

    ItineraryInfoFooterModelBuilder onUnbind(OnModelUnboundListener<ItineraryInfoFooterModel_, ItineraryInfoFooterModel.ViewHolder> p0);

    ItineraryInfoFooterModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItineraryInfoFooterModel_, ItineraryInfoFooterModel.ViewHolder> p0);

    ItineraryInfoFooterModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItineraryInfoFooterModel_, ItineraryInfoFooterModel.ViewHolder> p0);

    ItineraryInfoFooterModelBuilder id(long p0);

    ItineraryInfoFooterModelBuilder id(long p0, long p1);

    ItineraryInfoFooterModelBuilder id(@Nullable CharSequence p0);

    ItineraryInfoFooterModelBuilder id(@Nullable CharSequence p0, long p1);

    ItineraryInfoFooterModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    ItineraryInfoFooterModelBuilder id(@Nullable Number... p0);

    ItineraryInfoFooterModelBuilder layout(@LayoutRes int p0);

    ItineraryInfoFooterModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);
}
