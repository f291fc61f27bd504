/*
 * Declares the chainable setters a controller uses to configure a VoucherYifunModel_, each
 * returning the builder so calls can be strung together. The callbacks are typed on
 * VoucherYifunModel_ and its Holder, so they receive the concrete model and holder. Show, hide and
 * reset are not declared here, so callers reach them only through the model class.
 */
package com.dravoro.cashier_implementation.ui.adapter.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener;

@EpoxyBuildScope
public interface VoucherYifunModelBuilder {
  VoucherYifunModelBuilder id(long id);

  VoucherYifunModelBuilder id(long key1, long key2);

  VoucherYifunModelBuilder id(@Nullable CharSequence key);

  VoucherYifunModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  VoucherYifunModelBuilder id(@Nullable CharSequence key1, long key2);

  VoucherYifunModelBuilder id(@Nullable Number... ids);

  VoucherYifunModelBuilder listener(@Nullable OnVoucherModelListener listener);

  VoucherYifunModelBuilder onBind(
      OnModelBoundListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener);

  VoucherYifunModelBuilder onUnbind(
      OnModelUnboundListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener);

  VoucherYifunModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener);

  VoucherYifunModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener);

  VoucherYifunModelBuilder layout(@LayoutRes int layoutRes);

  VoucherYifunModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
