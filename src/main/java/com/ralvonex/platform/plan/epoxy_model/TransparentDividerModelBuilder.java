/*
 * Declares the chainable setters a caller uses to configure a transparent divider model, which
 * TransparentDividerModel_ implements. Every method returns the builder, so calls can be chained.
 * Only id, layout, span-size and listener setters are offered; there are no content fields.
 */
package com.ralvonex.platform.plan.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating a model in a type safe manner.
 *
 * @see TransparentDividerModel_
 */
@EpoxyBuildScope
public interface TransparentDividerModelBuilder {
  /**
   * The six id overloads take a long, two longs, a char sequence, several char sequences, a char
   * sequence with a long, or numbers. Each one sets the identity Epoxy uses to match a model
   * across builds.
   */
  TransparentDividerModelBuilder id(long id);

  TransparentDividerModelBuilder id(long key1, long key2);

  TransparentDividerModelBuilder id(@Nullable CharSequence id);

  TransparentDividerModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  TransparentDividerModelBuilder id(@Nullable CharSequence key, long id);

  TransparentDividerModelBuilder id(@Nullable Number... ids);

  TransparentDividerModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listener setters take callbacks typed to the concrete model and its holder, so a callback
   * receives TransparentDividerModel_ without a cast.
   */
  TransparentDividerModelBuilder onBind(
      OnModelBoundListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener);

  TransparentDividerModelBuilder onUnbind(
      OnModelUnboundListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener);

  TransparentDividerModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener);

  TransparentDividerModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener);

  TransparentDividerModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
