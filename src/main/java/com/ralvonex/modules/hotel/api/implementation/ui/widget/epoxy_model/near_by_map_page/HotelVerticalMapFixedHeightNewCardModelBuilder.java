/*
 * Declares the chainable setters for a fixed-height map nearby card. Every method returns the
 * builder, so calls can be strung together in any order before the model is added to a controller.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.hotel_external.bean.NearbyDefine;

/**
 * EpoxyBuildScope marks the builder as a DSL scope. In Kotlin builder blocks, this keeps calls
 * from leaking into an enclosing builder.
 */
@EpoxyBuildScope
public interface HotelVerticalMapFixedHeightNewCardModelBuilder {

  HotelVerticalMapFixedHeightNewCardModelBuilder id(long id);

  HotelVerticalMapFixedHeightNewCardModelBuilder id(long id1, long id2);

  HotelVerticalMapFixedHeightNewCardModelBuilder id(@Nullable CharSequence key);

  /**
   * The first key and any further keys are combined into one model id.
   */
  HotelVerticalMapFixedHeightNewCardModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  HotelVerticalMapFixedHeightNewCardModelBuilder id(@Nullable CharSequence key, long id);

  HotelVerticalMapFixedHeightNewCardModelBuilder id(@Nullable Number... ids);

  /**
   * Supplies the nearby-place data the card shows. This value takes part in the model's equality.
   */
  HotelVerticalMapFixedHeightNewCardModelBuilder nearbyDefine(@NonNull NearbyDefine nearbyDefine);

  /**
   * Width of the surrounding container, passed in by the caller and compared as a plain int when
   * diffing.
   */
  HotelVerticalMapFixedHeightNewCardModelBuilder containerWidth(int containerWidth);

  HotelVerticalMapFixedHeightNewCardModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The bound and unbound hooks get the concrete model type and its ViewHolder.
   */
  HotelVerticalMapFixedHeightNewCardModelBuilder onBind(OnModelBoundListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelBoundListener);

  HotelVerticalMapFixedHeightNewCardModelBuilder onUnbind(OnModelUnboundListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelUnboundListener);

  HotelVerticalMapFixedHeightNewCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelVisibilityStateChangedListener);

  HotelVerticalMapFixedHeightNewCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelVisibilityChangedListener);

  HotelVerticalMapFixedHeightNewCardModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

}
