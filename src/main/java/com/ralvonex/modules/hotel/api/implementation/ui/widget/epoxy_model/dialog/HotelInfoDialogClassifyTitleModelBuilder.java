/*
 * Defines the chaining API for the dialog's classify-title item model. It covers layout, bind and
 * visibility listeners, the title text and its size, color and style, the id variants and the
 * span-size override. Every method returns the builder itself, so calls can be strung together in
 * a single expression.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The listener type parameters tie every callback to HotelInfoDialogClassifyTitleModel_ and its
 * Holder, so a listener receives the concrete model and holder.
 */
@EpoxyBuildScope
public interface HotelInfoDialogClassifyTitleModelBuilder {

  /**
   * @param layoutRes The layout resource ID of the layout for this model.
   */
  HotelInfoDialogClassifyTitleModelBuilder layout(@LayoutRes int layoutRes);

  HotelInfoDialogClassifyTitleModelBuilder onBind(
      OnModelBoundListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener);

  HotelInfoDialogClassifyTitleModelBuilder onUnbind(
      OnModelUnboundListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener);

  HotelInfoDialogClassifyTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener);

  HotelInfoDialogClassifyTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener);

  /**
   * Marked non-null: callers are expected to pass real text.
   */
  HotelInfoDialogClassifyTitleModelBuilder title(@NonNull String title);

  HotelInfoDialogClassifyTitleModelBuilder textSize(float textSize);

  /**
   * Color is passed as a String rather than an int resource or packed value, and is also marked
   * non-null.
   */
  HotelInfoDialogClassifyTitleModelBuilder color(@NonNull String color);

  /**
   * The parameter is named textType although the method sets textStyle; it takes an int.
   */
  HotelInfoDialogClassifyTitleModelBuilder textStyle(int textType);

  /**
   * Several id overloads build the model's identity from longs, character-sequence keys or
   * numbers; a key may be null.
   */
  HotelInfoDialogClassifyTitleModelBuilder id(long id);

  HotelInfoDialogClassifyTitleModelBuilder id(long id1, long id2);

  HotelInfoDialogClassifyTitleModelBuilder id(@Nullable CharSequence key);

  HotelInfoDialogClassifyTitleModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  HotelInfoDialogClassifyTitleModelBuilder id(@Nullable CharSequence key, long id);

  HotelInfoDialogClassifyTitleModelBuilder id(@Nullable Number... ids);

  /**
   * A null callback is allowed.
   */
  HotelInfoDialogClassifyTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
