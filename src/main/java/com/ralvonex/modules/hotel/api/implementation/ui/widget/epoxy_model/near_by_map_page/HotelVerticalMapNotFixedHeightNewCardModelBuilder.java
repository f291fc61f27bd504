/*
 * Declares the chained setters that configure the near-by map's hotel card model,
 * HotelVerticalMapNotFixedHeightNewCardModel_. Each call returns the builder, so an id, the place,
 * the selected flag and listeners can be set in one chain. The lifecycle listeners receive that
 * model together with its ViewHolder.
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
 * EpoxyBuildScope is a Kotlin DSL marker: inside a nested builder lambda, an outer builder's
 * setters can't be called without naming their receiver.
 */
@EpoxyBuildScope
public interface HotelVerticalMapNotFixedHeightNewCardModelBuilder {

  /**
   * Each overload reduces its keys to the model's single long id, and models with equal ids count
   * as the same item when Epoxy diffs a list.
   */
  HotelVerticalMapNotFixedHeightNewCardModelBuilder id(long id);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder id(long id1, long id2);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder id(@Nullable CharSequence key);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder id(@Nullable CharSequence key, long id);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder id(@Nullable Number... ids);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder nearbyDefine(@NonNull NearbyDefine nearbyDefine);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder selected(boolean selected);


  /**
   * Replaces the model's default layout resource for this one model only.
   */
  HotelVerticalMapNotFixedHeightNewCardModelBuilder layout(@LayoutRes int layoutRes);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder onBind(OnModelBoundListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelBoundListener);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder onUnbind(OnModelUnboundListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelUnboundListener);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelVisibilityStateChangedListener);

  HotelVerticalMapNotFixedHeightNewCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelVisibilityChangedListener);

  /**
   * The callback picks how many grid columns this card spans, in place of the default span.
   */
  HotelVerticalMapNotFixedHeightNewCardModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

}
