/*
 * Declares the chainable setters for a theme-selector row model. They cover the Epoxy identity,
 * span and layout overrides, a non-null display name, an optional no-argument click callback, a
 * selected flag and four lifecycle listeners. The listener types name FnbThemeSelectorItemModel_
 * and FnbThemeSelectorItemModel.Holder, which ties the builder to that model and holder. The
 * @EpoxyBuildScope marker stops nested Kotlin builder blocks from calling an outer builder's
 * setters implicitly.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Do not modify! See {@link FnbThemeSelectorItemModel}.
 */
@EpoxyBuildScope
public interface FnbThemeSelectorItemModelBuilder {
  /**
   * The id overloads build the model's Epoxy identity from numbers, text keys, or a key plus a
   * number.
   */
  FnbThemeSelectorItemModelBuilder id(long id);

  FnbThemeSelectorItemModelBuilder id(long id1, long id2);

  FnbThemeSelectorItemModelBuilder id(@Nullable CharSequence key);

  FnbThemeSelectorItemModelBuilder id(@Nullable CharSequence key, long id);

  FnbThemeSelectorItemModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  FnbThemeSelectorItemModelBuilder id(@Nullable Number... ids);

  FnbThemeSelectorItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set a different layout to use for this model
   */
  FnbThemeSelectorItemModelBuilder layout(@LayoutRes int layoutResId);

  FnbThemeSelectorItemModelBuilder name(@NonNull String name);

  /**
   * Function0 takes no arguments, unlike the sort and right-item callbacks, so the handler
   * receives no entity and must capture what it needs itself.
   */
  FnbThemeSelectorItemModelBuilder itemClickFun(@Nullable Function0<Unit> itemClickFun);

  FnbThemeSelectorItemModelBuilder select(boolean select);

  /**
   * Listener setters take callbacks that receive the FnbThemeSelectorItemModel_ instance and its
   * Holder.
   */
  FnbThemeSelectorItemModelBuilder onBind(
      OnModelBoundListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener);

  FnbThemeSelectorItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener);

  FnbThemeSelectorItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener);

  FnbThemeSelectorItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener);
}
