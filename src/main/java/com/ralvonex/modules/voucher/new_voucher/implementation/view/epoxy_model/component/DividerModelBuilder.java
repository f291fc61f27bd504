package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link DividerModel_} instances.
 */
@EpoxyBuildScope
public interface DividerModelBuilder {
  /**
   * The id overloads mirror the base model's id. Every call returns the builder so calls can be
   * chained.
   */
  DividerModelBuilder id(long id);

  DividerModelBuilder id(long id1, long id2);

  DividerModelBuilder id(@Nullable CharSequence key);

  DividerModelBuilder id(@Nullable CharSequence key, long id);

  DividerModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  DividerModelBuilder id(@Nullable Number... ids);

  DividerModelBuilder layout(@LayoutRes int layoutRes);

  DividerModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * A shadow flag and a nullable colour string are the only attributes, and both take part in
   * equals.
   */
  DividerModelBuilder hasShadow(boolean hasShadow);

  DividerModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Sets the listener called when this model is bound, replacing any previous one.
   */
  DividerModelBuilder onBind(
      OnModelBoundListener<DividerModel_, DividerModel.ViewHolder> listener);

  /**
   * Sets the listener called when this model is unbound, replacing any previous one.
   */
  DividerModelBuilder onUnbind(
      OnModelUnboundListener<DividerModel_, DividerModel.ViewHolder> listener);

  /**
   * Sets the listener called when the model's visibility state changes.
   */
  DividerModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DividerModel_, DividerModel.ViewHolder> listener);

  /**
   * Sets the listener called when the model's visibility changes.
   */
  DividerModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DividerModel_, DividerModel.ViewHolder> listener);
}
