/*
 * Declares the chainable setters that configure a location item model: an id, a layout, a click
 * callback that takes no arguments, the location data, the item width and the lifecycle listeners.
 * Each method returns the builder so calls chain, and the concrete location model implements each
 * one by storing the value and returning itself.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean;

@EpoxyBuildScope
public interface FnbVerticalLocationsItemModelBuilder {

  /**
   * These overloads are different ways to form the model's id, and the ones taking several values
   * combine them into one id.
   */
  FnbVerticalLocationsItemModelBuilder id(long id);

  FnbVerticalLocationsItemModelBuilder id(long id1, long id2);

  FnbVerticalLocationsItemModelBuilder id(@androidx.annotation.Nullable CharSequence id);

  FnbVerticalLocationsItemModelBuilder id(@androidx.annotation.Nullable CharSequence id,
      long id2);

  FnbVerticalLocationsItemModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... id2);

  FnbVerticalLocationsItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

  FnbVerticalLocationsItemModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  /**
   * clickListener and data are both marked non-null, so callers are expected to supply them; the
   * callback is a Kotlin function with no arguments that returns Unit.
   */
  FnbVerticalLocationsItemModelBuilder clickListener(
      @androidx.annotation.NonNull kotlin.jvm.functions.Function0<kotlin.Unit> clickListener);

  FnbVerticalLocationsItemModelBuilder data(
      @androidx.annotation.NonNull FnbVerticalPageBean.Result.LocationsBean data);

  /**
   * A plain int width with no range set here; the model's reset puts it back to 0.
   */
  FnbVerticalLocationsItemModelBuilder itemWidth(int itemWidth);

  /**
   * The listener types pair the location model with its own holder, and passing null removes a
   * listener.
   */
  FnbVerticalLocationsItemModelBuilder onBind(
      OnModelBoundListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener);

  FnbVerticalLocationsItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener);

  FnbVerticalLocationsItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener);

  FnbVerticalLocationsItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener);

  FnbVerticalLocationsItemModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
