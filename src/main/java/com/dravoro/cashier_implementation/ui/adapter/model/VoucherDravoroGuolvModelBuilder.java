/*
 * Declares the chainable setters for configuring a voucher list model inside an Epoxy build scope.
 * Each call returns the builder, so a model can be configured in one expression. Bound views are
 * typed as VoucherDravoroGuolvModel.Holder.
 */
package com.dravoro.cashier_implementation.ui.adapter.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener;

/**
 * A builder interface for models
 * with an object of type VoucherDravoroGuolvModel_.
 */
@EpoxyBuildScope
public interface VoucherDravoroGuolvModelBuilder {

  /**
   * Epoxy ids identify a model across rebuilds for diffing, so they should be stable and unique
   * within one controller.
   */
  VoucherDravoroGuolvModelBuilder id(long id);

  VoucherDravoroGuolvModelBuilder id(long id1, long id2);

  VoucherDravoroGuolvModelBuilder id(@Nullable CharSequence key);

  /**
   * The string key and the number are hashed together into one id.
   */
  VoucherDravoroGuolvModelBuilder id(@Nullable CharSequence key, long id);

  VoucherDravoroGuolvModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  VoucherDravoroGuolvModelBuilder id(@Nullable Number... ids);

  VoucherDravoroGuolvModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Passing null is allowed by the signature.
   */
  VoucherDravoroGuolvModelBuilder voucherObject(
      @Nullable CheckoutResultBean.AssetVoucherObjectItem voucherObject);

  VoucherDravoroGuolvModelBuilder listener(@Nullable OnVoucherModelListener listener);

  /**
   * The callback runs after Epoxy binds this model's holder.
   */
  VoucherDravoroGuolvModelBuilder onBind(
      OnModelBoundListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener);

  VoucherDravoroGuolvModelBuilder onUnbind(
      OnModelUnboundListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener);

  /**
   * Visibility callbacks fire only when the list is attached to an Epoxy visibility tracker.
   */
  VoucherDravoroGuolvModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener);

  VoucherDravoroGuolvModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener);

  /**
   * In a grid, the callback decides how many spans this model takes from the total span count.
   */
  VoucherDravoroGuolvModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
