/*
 * Declares the chainable setters for the round-bottom section model: id overloads, layout, the
 * four bind, unbind and visibility listeners, span size and a height in dp. Each method returns
 * the builder itself, so calls chain, and BookingSectionRoundBottomModel_ implements it with
 * return types narrowed to the model.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * EpoxyBuildScope keeps nested Kotlin builder lambdas from calling into an outer builder
 * implicitly.
 */
@EpoxyBuildScope
public interface BookingSectionRoundBottomModelBuilder {
  BookingSectionRoundBottomModelBuilder id(long id);

  BookingSectionRoundBottomModelBuilder id(long id1, long id2);

  BookingSectionRoundBottomModelBuilder id(@Nullable CharSequence key);

  BookingSectionRoundBottomModelBuilder id(@Nullable CharSequence key, long id);

  BookingSectionRoundBottomModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  BookingSectionRoundBottomModelBuilder id(@Nullable Number... ids);

  BookingSectionRoundBottomModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener types name BookingSectionRoundBottomModel_ and its ViewHolder, so callbacks
   * receive the concrete model rather than the base.
   */
  BookingSectionRoundBottomModelBuilder onBind(
      OnModelBoundListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> onBindListener);

  BookingSectionRoundBottomModelBuilder onUnbind(
      OnModelUnboundListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> onUnbindListener);

  BookingSectionRoundBottomModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> onVisibilityChangedListener);

  BookingSectionRoundBottomModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> onVisibilityStateChangedListener);

  BookingSectionRoundBottomModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  BookingSectionRoundBottomModelBuilder heightDp(int heightDp);
}
