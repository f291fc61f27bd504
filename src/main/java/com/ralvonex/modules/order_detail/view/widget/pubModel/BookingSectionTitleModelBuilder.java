/*
 * Declares the fluent setters used to configure a section title item: ids, layout, the title text
 * or its string resource, span size and the four lifecycle listeners. Each setter returns the
 * builder, so calls can be chained.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Marks the interface as an Epoxy build scope, so its setters can be used in the library's builder
 * style.
 */
@EpoxyBuildScope
public interface BookingSectionTitleModelBuilder {
  BookingSectionTitleModelBuilder id(long id);

  BookingSectionTitleModelBuilder id(@Nullable CharSequence key);

  BookingSectionTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  BookingSectionTitleModelBuilder id(@Nullable Number... ids);

  BookingSectionTitleModelBuilder id(long id1, long id2);

  BookingSectionTitleModelBuilder id(@Nullable CharSequence key, long id);

  BookingSectionTitleModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * title takes non-null text and titleRes takes an int resource id. The model keeps both, and
   * both count in its equality.
   */
  BookingSectionTitleModelBuilder title(@NonNull String title);

  /**
   * Each listener setter is typed to the concrete model and its holder, so callbacks receive that
   * exact type.
   */
  BookingSectionTitleModelBuilder onBind(
      OnModelBoundListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener);

  BookingSectionTitleModelBuilder onUnbind(
      OnModelUnboundListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener);

  BookingSectionTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener);

  BookingSectionTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener);

  /**
   * Nullable, so a null callback can be passed.
   */
  BookingSectionTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  BookingSectionTitleModelBuilder titleRes(int titleRes);
}
