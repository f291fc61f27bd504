/*
 * Declares the chainable setters for the itinerary info space model. Alongside the same id,
 * layout, listener and span setters as the header and section builders, it adds heightDp, and
 * every method returns the builder so calls can be chained.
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
public interface ItineraryInfoSpaceModelBuilder {
  /**
   * The id overloads give several ways to set the model's identity, from a single long to varargs
   * of text or numbers.
   */
  ItineraryInfoSpaceModelBuilder id(long id);

  ItineraryInfoSpaceModelBuilder id(long id1, long id2);

  ItineraryInfoSpaceModelBuilder id(@Nullable CharSequence key);

  ItineraryInfoSpaceModelBuilder id(@Nullable CharSequence key1, long key2);

  ItineraryInfoSpaceModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  ItineraryInfoSpaceModelBuilder id(@Nullable Number... keys);

  /**
   * heightDp is the one setter here that the header and section builders lack; it takes the int
   * hightDp and returns the builder.
   */
  ItineraryInfoSpaceModelBuilder heightDp(int hightDp);

  ItineraryInfoSpaceModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener types name ItineraryInfoSpaceModel_ and its ViewHolder, so callbacks receive that
   * concrete model.
   */
  ItineraryInfoSpaceModelBuilder onBind(
      OnModelBoundListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener
  );

  ItineraryInfoSpaceModelBuilder onUnbind(
      OnModelUnboundListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener
  );

  ItineraryInfoSpaceModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener
  );

  ItineraryInfoSpaceModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener
  );

  /**
   * A null callback is accepted.
   */
  ItineraryInfoSpaceModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
