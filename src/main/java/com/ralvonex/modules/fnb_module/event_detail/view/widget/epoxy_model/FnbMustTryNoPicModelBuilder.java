/*
 * Declares the chainable setup calls for a row whose listeners are typed to FnbMustTryNoPicModel_
 * and FnbMustTryNoPicModel.Holder: six ways to form an id, a layout resource, four lifecycle
 * listeners, a span-size callback, and dishBean. Each method returns the builder, so calls can
 * chain in any order.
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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

@EpoxyBuildScope
public interface FnbMustTryNoPicModelBuilder {
  FnbMustTryNoPicModelBuilder id(long id);

  FnbMustTryNoPicModelBuilder id(long key1, long key2);

  FnbMustTryNoPicModelBuilder id(@Nullable CharSequence key);

  /**
   * This form builds one id from key together with every otherKeys value.
   */
  FnbMustTryNoPicModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  FnbMustTryNoPicModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  FnbMustTryNoPicModelBuilder id(@Nullable Number... ids);

  FnbMustTryNoPicModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener is typed to the concrete model and holder, so a callback can read them without a
   * cast.
   */
  FnbMustTryNoPicModelBuilder onBind(
      OnModelBoundListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener);

  FnbMustTryNoPicModelBuilder onUnbind(
      OnModelUnboundListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener);

  FnbMustTryNoPicModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener);

  FnbMustTryNoPicModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener);

  FnbMustTryNoPicModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  FnbMustTryNoPicModelBuilder dishBean(@NonNull FnbDishBean dishBean);
}
