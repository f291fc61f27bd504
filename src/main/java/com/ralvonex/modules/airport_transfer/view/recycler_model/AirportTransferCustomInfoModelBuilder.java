/*
 * Declares the chainable setters used to add a custom-info row to an Epoxy list. Every method
 * returns the builder, so calls can be chained, and the row's data comes from customInfo, which
 * must not be null. Listener types are bound to the concrete model and its Holder, so callbacks
 * receive typed objects.
 */
package com.ralvonex.modules.airport_transfer.view.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.airport_transfer.model.bean.AirportCustomInfo;

@EpoxyBuildScope
public interface AirportTransferCustomInfoModelBuilder {
  /**
   * Each id overload feeds the Epoxy model id, which must be unique among the models in one
   * controller build.
   */
  AirportTransferCustomInfoModelBuilder id(long id);

  AirportTransferCustomInfoModelBuilder id(long id1, long id2);

  AirportTransferCustomInfoModelBuilder id(@Nullable CharSequence key);

  AirportTransferCustomInfoModelBuilder id(@Nullable CharSequence key, long id);

  AirportTransferCustomInfoModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  AirportTransferCustomInfoModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout the model would otherwise inflate.
   */
  AirportTransferCustomInfoModelBuilder layout(@LayoutRes int layoutRes);

  AirportTransferCustomInfoModelBuilder onBind(
      OnModelBoundListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener);

  AirportTransferCustomInfoModelBuilder onUnbind(
      OnModelUnboundListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener);

  AirportTransferCustomInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener);

  AirportTransferCustomInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener);

  /**
   * Lets a grid layout give this row a span count other than its default.
   */
  AirportTransferCustomInfoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Holds the only row data, and it may not be null.
   */
  AirportTransferCustomInfoModelBuilder customInfo(@NonNull AirportCustomInfo customInfo);
}
