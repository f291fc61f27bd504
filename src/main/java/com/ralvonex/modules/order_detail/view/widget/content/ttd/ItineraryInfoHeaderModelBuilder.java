/*
 * Declares the chainable setters for the itinerary info header model. Every method returns the
 * builder type, so id, layout, listener and span calls can be strung together in one expression.
 * ItineraryInfoHeaderModel_ implements it by returning itself from each setter.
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
public interface ItineraryInfoHeaderModelBuilder {
  /**
   * The id overloads are alternative ways to set the model's identity; the varargs forms take
   * several keys in one call.
   */
  ItineraryInfoHeaderModelBuilder id(long id);

  ItineraryInfoHeaderModelBuilder id(long id1, long id2);

  ItineraryInfoHeaderModelBuilder id(@Nullable CharSequence key);

  ItineraryInfoHeaderModelBuilder id(@Nullable CharSequence key1, long key2);

  ItineraryInfoHeaderModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  ItineraryInfoHeaderModelBuilder id(@Nullable Number... keys);

  ItineraryInfoHeaderModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener types carry the implementing class and its ViewHolder, so callbacks receive the
   * concrete model rather than a general one.
   */
  ItineraryInfoHeaderModelBuilder onBind(
      OnModelBoundListener<ItineraryInfoHeaderModel_, ItineraryInfoHeaderModel.ViewHolder> listener
  );

  ItineraryInfoHeaderModelBuilder onUnbind(
      OnModelUnboundListener<ItineraryInfoHeaderModel_, ItineraryInfoHeaderModel.ViewHolder> listener
  );

  ItineraryInfoHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItineraryInfoHeaderModel_, ItineraryInfoHeaderModel.ViewHolder> listener
  );

  ItineraryInfoHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItineraryInfoHeaderModel_, ItineraryInfoHeaderModel.ViewHolder> listener
  );

  /**
   * A null callback is accepted here.
   */
  ItineraryInfoHeaderModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
