/*
 * Lists the chainable setters for configuring a TravelSchedule1Model_, and each one returns the
 * builder so calls can be chained. Besides the id, listener, layout and span-size overloads, it
 * takes one TravelSchedule1Result.Itinerary, an int top padding, a shadow flag and an optional
 * background color.
 */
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result;

/**
 * Kotlin DSL marker: inside a nested builder lambda, methods of an outer builder cannot be reached
 * implicitly.
 */
@EpoxyBuildScope
public interface TravelSchedule1ModelBuilder {
  TravelSchedule1ModelBuilder id(long id);

  TravelSchedule1ModelBuilder id(long key1, long key2);

  TravelSchedule1ModelBuilder id(@Nullable CharSequence key);

  TravelSchedule1ModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys);

  TravelSchedule1ModelBuilder id(@Nullable CharSequence key, long id);

  TravelSchedule1ModelBuilder id(@Nullable Number... ids);

  /**
   * The listener types name TravelSchedule1Model_ and its ViewHolder, so callbacks receive the
   * concrete model.
   */
  TravelSchedule1ModelBuilder onBind(
      OnModelBoundListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelBoundListener);

  TravelSchedule1ModelBuilder layout(@LayoutRes int layoutRes);

  TravelSchedule1ModelBuilder onUnbind(
      OnModelUnboundListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelUnboundListener);

  TravelSchedule1ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelVisibilityStateChangedListener);

  TravelSchedule1ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelVisibilityChangedListener);

  TravelSchedule1ModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Unlike the text rows, there is no language setter; the row is driven by a single itinerary
   * entry, which is marked non-null.
   */
  TravelSchedule1ModelBuilder itinerary(@NonNull TravelSchedule1Result.Itinerary itinerary);

  /**
   * A plain int with no annotation, so nothing in this signature limits its range.
   */
  TravelSchedule1ModelBuilder paddingTopDp(int paddingTopDp);

  TravelSchedule1ModelBuilder hasShadow(boolean hasShadow);

  /**
   * backgroundColor is the only nullable data setter in this builder.
   */
  TravelSchedule1ModelBuilder backgroundColor(@Nullable String backgroundColor);
}
