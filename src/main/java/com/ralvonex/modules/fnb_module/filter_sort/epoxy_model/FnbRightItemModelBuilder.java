/*
 * Declares the chainable setters a controller uses to configure a right-column filter item model.
 * They cover ids, layout, the four lifecycle listeners, an IFilterEntity, an optional click
 * function, and select and enable flags. Each method returns the builder so calls can be chained.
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
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @see FnbRightItemModel
 */
@EpoxyBuildScope
public interface FnbRightItemModelBuilder {
  /**
   * Add an ID to this model
   */
  FnbRightItemModelBuilder id(long id);

  /**
   * Add an ID to this model
   */
  FnbRightItemModelBuilder id(@Nullable Number... ids);

  /**
   * Add an ID to this model
   */
  FnbRightItemModelBuilder id(long id1, long id2);

  /**
   * Add an ID to this model
   */
  FnbRightItemModelBuilder id(@Nullable CharSequence key);

  /**
   * Add an ID to this model
   */
  FnbRightItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  /**
   * Add an ID to this model
   */
  FnbRightItemModelBuilder id(@Nullable CharSequence key1, long key2);

  /**
   * Layout resource id
   */
  FnbRightItemModelBuilder layout(@LayoutRes int r);

  /**
   * Listener types are tied to FnbRightItemModel_ and its Holder, so callbacks receive the
   * concrete model.
   */
  FnbRightItemModelBuilder onBind(
      OnModelBoundListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener);

  FnbRightItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener);

  FnbRightItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener);

  FnbRightItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener);

  /**
   * The entity must be non-null, while the click function may be null to mean no handler.
   */
  FnbRightItemModelBuilder entity(@NonNull FnbFilterAndSortBarView.IFilterEntity entity);

  FnbRightItemModelBuilder itemClickFun(
      @Nullable Function1<? super FnbFilterAndSortBarView.IFilterEntity, Unit> itemClickFun);

  /**
   * These are two independent flags, and this item takes enable where the left item has
   * selectChildren.
   */
  FnbRightItemModelBuilder select(boolean select);

  FnbRightItemModelBuilder enable(boolean enable);

  /**
   * A null callback leaves span sizing to Epoxy's default behaviour.
   */
  FnbRightItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
