/*
 * Declares the chainable setters for the round-top section model: id overloads, layout, the four
 * bind, unbind and visibility listeners, span size and a height in dp. Every method returns the
 * builder itself, so the calls can chain in one expression.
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
 * EpoxyBuildScope stops nested Kotlin builder lambdas from reaching an outer builder implicitly.
 */
@EpoxyBuildScope
public interface BookingSectionRoundTopModelBuilder {
  BookingSectionRoundTopModelBuilder id(long id);

  BookingSectionRoundTopModelBuilder id(long id1, long id2);

  BookingSectionRoundTopModelBuilder id(@Nullable CharSequence key);

  BookingSectionRoundTopModelBuilder id(@Nullable CharSequence key, long id);

  BookingSectionRoundTopModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  BookingSectionRoundTopModelBuilder id(@Nullable Number... ids);

  BookingSectionRoundTopModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener types are fixed to BookingSectionRoundTopModel_ and its ViewHolder, so callbacks
   * get that model rather than the base.
   */
  BookingSectionRoundTopModelBuilder onBind(
      OnModelBoundListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onBindListener);

  BookingSectionRoundTopModelBuilder onUnbind(
      OnModelUnboundListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onUnbindListener);

  BookingSectionRoundTopModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onVisibilityChangedListener);

  BookingSectionRoundTopModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onVisibilityStateChangedListener);

  BookingSectionRoundTopModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  BookingSectionRoundTopModelBuilder heightDp(int heightDp);
}
