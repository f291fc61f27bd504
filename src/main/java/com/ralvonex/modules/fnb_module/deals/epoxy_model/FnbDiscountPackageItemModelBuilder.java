/*
 * Declares the chainable setters for a discount-package card item. Every method returns the
 * builder, so a controller can configure id, layout, card data, city, position within the section
 * and callbacks in one expression. FnbDiscountPackageItemModel_ implements it and narrows each
 * return type to itself.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard;

/**
 * The build-scope annotation marks this interface as a builder scope for Epoxy's builder DSL.
 */
@EpoxyBuildScope
public interface FnbDiscountPackageItemModelBuilder {
  /**
   * id attribute
   */
  FnbDiscountPackageItemModelBuilder id(long id);

  /**
   * id attribute
   */
  FnbDiscountPackageItemModelBuilder id(@Nullable CharSequence key);

  /**
   * id attribute
   */
  FnbDiscountPackageItemModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * id attribute
   */
  FnbDiscountPackageItemModelBuilder id(@Nullable CharSequence key, long key2);

  /**
   * id attribute
   */
  FnbDiscountPackageItemModelBuilder id(long key, long key2);

  /**
   * id attribute
   */
  FnbDiscountPackageItemModelBuilder id(@Nullable Number... ids);

  /**
   * Layout resource attribute
   */
  FnbDiscountPackageItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener types are parameterised on the concrete model class and its Holder, so callbacks
   * receive the fully typed model rather than this interface.
   */
  FnbDiscountPackageItemModelBuilder onBind(
      OnModelBoundListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener);

  /**
   * The implementation calls this listener after the model's own unbind work.
   */
  FnbDiscountPackageItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener);

  /**
   * The implementation calls this listener and the one below before the base model handles the
   * visibility change.
   */
  FnbDiscountPackageItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener);

  FnbDiscountPackageItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener);

  /**
   * 相关数据
   */
  FnbDiscountPackageItemModelBuilder discountPackageCard(
      @NonNull FnbDiscountPackageCard discountPackageCard);

  /**
   * 城市 ID
   */
  FnbDiscountPackageItemModelBuilder cityId(@Nullable String cityId);

  /**
   * 相对索引，整个 section 第几个
   */
  FnbDiscountPackageItemModelBuilder index(int index);

  /**
   * 整个 section 的长度
   */
  FnbDiscountPackageItemModelBuilder length(int length);

  /**
   * Takes a callback that receives the model, which the implementation wraps into a
   * View.OnClickListener; passing null clears the listener.
   */
  FnbDiscountPackageItemModelBuilder itemClickListener(
      @Nullable OnModelClickListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> itemClickListener);

  /**
   * Stores a plain view listener as is; either overload replaces whatever the other one set.
   */
  FnbDiscountPackageItemModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

  /**
   * Passes the span callback through for grid layouts and returns the builder for chaining.
   */
  FnbDiscountPackageItemModelBuilder spanSizeOverride(@Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
