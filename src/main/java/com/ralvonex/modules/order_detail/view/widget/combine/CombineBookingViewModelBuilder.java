/*
 * Declares the chained setters for the combined booking row model, so a booking item, divider
 * flag, stable id, lifecycle listeners and span override can be set in one expression inside an
 * Epoxy build scope. Each call returns the builder, and CombineBookingViewModel_ implements it.
 */
package com.ralvonex.modules.order_detail.view.widget.combine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.order_detail.model.bean.CombineBookingResult;

@EpoxyBuildScope
public interface CombineBookingViewModelBuilder {

  /**
   * The booking item is required: the implementing model rejects null and refuses to be added to a
   * controller until this has been called.
   */
  CombineBookingViewModelBuilder bookingItem(@NonNull CombineBookingResult.BookingItem bookingItem);

  CombineBookingViewModelBuilder showLine(boolean showLine);

  /**
   * Every id overload sets the model's Epoxy id, which keeps the row identified across rebuilds.
   */
  CombineBookingViewModelBuilder id(long id);

  CombineBookingViewModelBuilder id(long id1, long id2);

  CombineBookingViewModelBuilder id(@Nullable CharSequence key);

  CombineBookingViewModelBuilder id(@Nullable CharSequence key, long id);

  CombineBookingViewModelBuilder id(
      @Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  CombineBookingViewModelBuilder id(@Nullable Number... keys);

  CombineBookingViewModelBuilder onBind(
      OnModelBoundListener<CombineBookingViewModel_, CombineBookingView> listener);

  CombineBookingViewModelBuilder onUnbind(
      OnModelUnboundListener<CombineBookingViewModel_, CombineBookingView> listener);

  CombineBookingViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CombineBookingViewModel_, CombineBookingView> listener);

  CombineBookingViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CombineBookingViewModel_, CombineBookingView> listener);

  CombineBookingViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
