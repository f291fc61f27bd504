/*
 * Declares the chainable setters for a rail-code title row, each returning the builder for further
 * calls. Beyond the shared id, layout and span overloads, it sets title, titleEn, desc, language,
 * a shadow flag and a background color, plus four listener setters typed on RailCodeTitleModel_
 * and its ViewHolder.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
public interface RailCodeTitleModelBuilder {

  RailCodeTitleModelBuilder id(long id);

  RailCodeTitleModelBuilder id(long id1, long id2);

  RailCodeTitleModelBuilder id(@Nullable CharSequence key);

  RailCodeTitleModelBuilder id(@Nullable CharSequence key, long id);

  RailCodeTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  RailCodeTitleModelBuilder id(@Nullable Number... ids);

  RailCodeTitleModelBuilder layout(@LayoutRes int layoutRes);

  RailCodeTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * title, titleEn and language are declared non-null; desc and backgroundColor accept null.
   */
  RailCodeTitleModelBuilder title(@NonNull String title);

  RailCodeTitleModelBuilder titleEn(@NonNull String titleEn);

  RailCodeTitleModelBuilder desc(@Nullable String desc);

  RailCodeTitleModelBuilder hasShadow(boolean hasShadow);

  RailCodeTitleModelBuilder language(@NonNull String language);

  RailCodeTitleModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Each listener setter takes a callback typed on RailCodeTitleModel_, so the callback gets that
   * model and its holder directly.
   */
  RailCodeTitleModelBuilder onBind(
      OnModelBoundListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelBound);

  RailCodeTitleModelBuilder onUnbind(
      OnModelUnboundListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelUnbound);

  RailCodeTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelVisibilityStateChanged);

  RailCodeTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelVisibilityChanged);
}
