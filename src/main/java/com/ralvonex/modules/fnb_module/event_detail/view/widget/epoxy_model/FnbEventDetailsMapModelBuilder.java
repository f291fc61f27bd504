/*
 * Declares the chainable setters for configuring FnbEventDetailsMapModel_: identity through the id
 * overloads, layout, lifecycle and visibility listeners, a click listener, district, address,
 * distance, a distance callback and a coordinate string. Every setter returns the builder, so
 * calls can be chained before the model is added to a controller.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FnbEventDetailsMapModelBuilder {
  FnbEventDetailsMapModelBuilder id(long id);

  FnbEventDetailsMapModelBuilder id(@Nullable CharSequence key);

  FnbEventDetailsMapModelBuilder id(@Nullable CharSequence key, long id);

  FnbEventDetailsMapModelBuilder id(long id1, long id2);

  /**
   * Combines a first key with any number of further keys into one model id.
   */
  FnbEventDetailsMapModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  FnbEventDetailsMapModelBuilder id(@Nullable Number... ids);

  FnbEventDetailsMapModelBuilder layout(@LayoutRes int layoutRes);

  FnbEventDetailsMapModelBuilder onBind(
      OnModelBoundListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener);

  FnbEventDetailsMapModelBuilder onUnbind(
      OnModelUnboundListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener);

  FnbEventDetailsMapModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener);

  FnbEventDetailsMapModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener);

  FnbEventDetailsMapModelBuilder listener(@Nullable FnbEventDetailsMapModel.OnMapClickListener listener);

  FnbEventDetailsMapModelBuilder district(@Nullable String district);

  FnbEventDetailsMapModelBuilder address(@Nullable String address);

  /**
   * Distance is a boxed Double, so null can stand for no value.
   */
  FnbEventDetailsMapModelBuilder distance(@Nullable Double distance);

  FnbEventDetailsMapModelBuilder requestDistanceCallBack(@Nullable FnbEventDetailsMapModel.RequestDistanceCallBack requestDistanceCallBack);

  /**
   * Unlike the other attributes, the coordinate string is declared non-null.
   */
  FnbEventDetailsMapModelBuilder lotAndLon(@NonNull String lotAndLon);

  FnbEventDetailsMapModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
