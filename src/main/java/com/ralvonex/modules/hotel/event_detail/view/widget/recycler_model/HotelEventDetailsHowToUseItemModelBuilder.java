/*
 * Declares the chained setters for a usage-step row, each returning the builder so calls can be
 * strung together. It covers the ids Epoxy uses to tell rows apart, the layout, grid span, the
 * three step fields and the bind, unbind and visibility listeners.
 * HotelEventDetailsHowToUseItemModel_ implements it.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent builder interface for configuring a HotelEventDetailsHowToUseItemModel_.
 */
@EpoxyBuildScope
public interface HotelEventDetailsHowToUseItemModelBuilder {
  /**
   * The id overloads offer several ways to form one row id from numbers or strings. Distinct ids
   * let Epoxy match rows across updates.
   */
  HotelEventDetailsHowToUseItemModelBuilder id(long id);

  HotelEventDetailsHowToUseItemModelBuilder id(long id1, long id2);

  HotelEventDetailsHowToUseItemModelBuilder id(@Nullable CharSequence key);

  HotelEventDetailsHowToUseItemModelBuilder id(@Nullable CharSequence key, long id);

  HotelEventDetailsHowToUseItemModelBuilder id(
      @Nullable CharSequence key1, @Nullable CharSequence... key2);

  HotelEventDetailsHowToUseItemModelBuilder id(@Nullable Number... ids);

  HotelEventDetailsHowToUseItemModelBuilder layout(@LayoutRes int layoutRes);

  HotelEventDetailsHowToUseItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * These three set the fields that bind in HotelEventDetailsHowToUseItemModel reads: step text,
   * step number and last-step flag.
   */
  HotelEventDetailsHowToUseItemModelBuilder content(String content);

  HotelEventDetailsHowToUseItemModelBuilder index(int index);

  HotelEventDetailsHowToUseItemModelBuilder isLastItem(boolean isLastItem);

  /**
   * The listener types name the concrete model class, so a callback receives the model with its
   * step fields rather than a bare EpoxyModel.
   */
  HotelEventDetailsHowToUseItemModelBuilder onBind(
      OnModelBoundListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener);

  HotelEventDetailsHowToUseItemModelBuilder onUnbind(
      OnModelUnboundListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener);

  HotelEventDetailsHowToUseItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener);

  HotelEventDetailsHowToUseItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener);
}
