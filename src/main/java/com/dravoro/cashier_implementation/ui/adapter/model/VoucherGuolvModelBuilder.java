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
 * Builder for VoucherGuolvModel_. Every setter returns the builder so calls can be chained inside
 * an EpoxyController.
 */
@EpoxyBuildScope
public interface VoucherGuolvModelBuilder {

  /**
   * Sets the available-type data shown by this model. Null is accepted.
   */
  VoucherGuolvModelBuilder typeData(@Nullable CheckoutResultBean.AvailableTypeBean typeData);

  /**
   * Sets the voucher listener that is handed to the model.
   */
  VoucherGuolvModelBuilder listener(@Nullable OnVoucherModelListener listener);

  /**
   * Register a listener that is called any time the visibility of a view changes due to it being attached or detached from the window, or view properties changing.
   */
  VoucherGuolvModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VoucherGuolvModel_, VoucherGuolvModel.Holder> listener);

  /**
   * Register a listener that is called any time the visibility of a view changes due to it being attached or detached from the window, or view properties changing.
   */
  VoucherGuolvModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VoucherGuolvModel_, VoucherGuolvModel.Holder> listener);

  /**
   * Any of these id overloads sets the stable Epoxy id used to diff models between builds. Ids
   * must be unique within one controller build.
   */
  VoucherGuolvModelBuilder id(@Nullable CharSequence key);

  VoucherGuolvModelBuilder id(@Nullable CharSequence key1, long key2);

  VoucherGuolvModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

  VoucherGuolvModelBuilder id(@Nullable Number... keys);

  VoucherGuolvModelBuilder id(long id);

  VoucherGuolvModelBuilder id(long key1, long key2);

  /**
   * The layout for this model.
   */
  VoucherGuolvModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Register a listener that is called a view is bound to this model.
   */
  VoucherGuolvModelBuilder onBind(OnModelBoundListener<VoucherGuolvModel_, VoucherGuolvModel.Holder> listener);

  /**
   * Register a listener that is called after the view is unbound from this model.
   */
  VoucherGuolvModelBuilder onUnbind(OnModelUnboundListener<VoucherGuolvModel_, VoucherGuolvModel.Holder> listener);

  /**
   * Set a span size override callback for this model.
   */
  VoucherGuolvModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
