/*
 * Declares the chainable setters used to configure a TitleTextModel_, and each one returns the
 * builder so calls can follow one another. The id overloads turn one or more keys into the model's
 * id, and the listener setters are typed to TitleTextModel_ and its ViewHolder. The last four
 * methods supply the row's language, TitleTextResult, shadow flag and background color.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TitleTextResult;

/**
 * EpoxyBuildScope marks a Kotlin DSL scope, which keeps a nested builder lambda from calling an
 * outer builder's methods implicitly.
 */
@EpoxyBuildScope
public interface TitleTextModelBuilder {
  TitleTextModelBuilder id(long id);

  TitleTextModelBuilder id(long key1, long key2);

  TitleTextModelBuilder id(@Nullable CharSequence key);

  TitleTextModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys);

  TitleTextModelBuilder id(@Nullable CharSequence key, long id);

  TitleTextModelBuilder id(@Nullable Number... ids);

  TitleTextModelBuilder onBind(
      OnModelBoundListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelBoundListener);

  TitleTextModelBuilder layout(@LayoutRes int layoutRes);

  TitleTextModelBuilder onUnbind(
      OnModelUnboundListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelUnboundListener);

  TitleTextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelVisibilityStateChangedListener);

  TitleTextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelVisibilityChangedListener);

  /**
   * Lets a grid ask the model for its span count instead of using the default span.
   */
  TitleTextModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * language and titleTextResult are marked non-null, while backgroundColor is the only nullable
   * data setter.
   */
  TitleTextModelBuilder language(@NonNull String language);

  TitleTextModelBuilder titleTextResult(@NonNull TitleTextResult titleTextResult);

  TitleTextModelBuilder hasShadow(boolean hasShadow);

  TitleTextModelBuilder backgroundColor(@Nullable String backgroundColor);
}
