/*
 * Declares the chainable setters used to build a sort-option row model. They cover the Epoxy
 * identity, layout and span overrides, the SortType entity, an optional click callback that
 * receives that SortType, a selected flag, and lifecycle listeners typed to FnbSortItemModel_.
 * FnbSortItemModel_ implements this interface, and each setter there returns the same model for
 * further chaining.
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
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! See {@link FnbSortItemModel}.
 */
@EpoxyBuildScope
public interface FnbSortItemModelBuilder {
  /**
   * The id overloads build the model's Epoxy identity from one or two numbers, text keys, a key
   * plus a number, or a list of numbers.
   */
  FnbSortItemModelBuilder id(long id);

  FnbSortItemModelBuilder id(long id1, long id2);

  FnbSortItemModelBuilder id(@Nullable CharSequence key);

  FnbSortItemModelBuilder id(@Nullable CharSequence key, long id);

  FnbSortItemModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  FnbSortItemModelBuilder id(@Nullable Number... ids);

  FnbSortItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set a different layout to use for this model
   */
  FnbSortItemModelBuilder layout(@LayoutRes int layoutResId);

  /**
   * Must not be null; FnbSortItemModel_ compares it with equals when deciding whether the row
   * changed.
   */
  FnbSortItemModelBuilder entity(@NonNull FnbVerticalOptionPageBean.Result.SortType entity);

  /**
   * Only whether a callback is set affects the model's equality, not which callback it is.
   */
  FnbSortItemModelBuilder itemClickFun(
      @Nullable Function1<? super FnbVerticalOptionPageBean.Result.SortType, Unit> itemClickFun);

  FnbSortItemModelBuilder select(boolean select);

  /**
   * Each listener setter stores one listener and replaces any earlier one.
   */
  FnbSortItemModelBuilder onBind(
      OnModelBoundListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener);

  FnbSortItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener);

  FnbSortItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener);

  FnbSortItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener);
}
