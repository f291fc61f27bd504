/*
 * Declares the chainable setters for the itinerary info section model, each returning the builder
 * so calls can be chained. ItineraryInfoSectionModel_ implements it and returns itself from every
 * method.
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

@EpoxyBuildScope
public interface ItineraryInfoSectionModelBuilder {
  /**
   * Six id overloads cover a single long, a long pair, a text key, a text key with a long, and
   * varargs of text or numbers.
   */
  ItineraryInfoSectionModelBuilder id(long id);

  ItineraryInfoSectionModelBuilder id(long id1, long id2);

  ItineraryInfoSectionModelBuilder id(@Nullable CharSequence key);

  ItineraryInfoSectionModelBuilder id(@Nullable CharSequence key1, long key2);

  ItineraryInfoSectionModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  ItineraryInfoSectionModelBuilder id(@Nullable Number... keys);

  ItineraryInfoSectionModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The four listener setters are typed to ItineraryInfoSectionModel_ and its ViewHolder, so a
   * callback can read the concrete model without casting.
   */
  ItineraryInfoSectionModelBuilder onBind(
      OnModelBoundListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener
  );

  ItineraryInfoSectionModelBuilder onUnbind(
      OnModelUnboundListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener
  );

  ItineraryInfoSectionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener
  );

  ItineraryInfoSectionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener
  );

  /**
   * Passing null is allowed.
   */
  ItineraryInfoSectionModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
