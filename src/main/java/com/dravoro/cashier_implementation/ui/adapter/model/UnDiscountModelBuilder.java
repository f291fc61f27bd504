package com.dravoro.cashier_implementation.ui.adapter.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener;

/**
 * Builder for UnDiscountModel_. Every setter returns the builder so calls can be chained inside an
 * EpoxyController.
 */
@EpoxyBuildScope
public interface UnDiscountModelBuilder {

  /**
   * The listener is kept on the model. Equality compares only whether it is null, so swapping one
   * listener for another does not trigger a rebind.
   */
  UnDiscountModelBuilder listener(@Nullable OnVoucherModelListener listener);

  /**
   * Register a listener that is called any time the visibility of a view changes due to it being attached or detached from the window, or view properties changing.
   */
  UnDiscountModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<UnDiscountModel_, UnDiscountModel.Holder> listener);

  /**
   * Register a listener that is called any time the visibility of a view changes due to it being attached or detached from the window, or view properties changing.
   */
  UnDiscountModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UnDiscountModel_, UnDiscountModel.Holder> listener);

  /**
   * Any of these id overloads sets the stable Epoxy id used to diff models between builds. Ids
   * must be unique within one controller build.
   */
  UnDiscountModelBuilder id(@Nullable CharSequence key);

  UnDiscountModelBuilder id(@Nullable CharSequence key1, long key2);

  UnDiscountModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

  UnDiscountModelBuilder id(@Nullable Number... keys);

  UnDiscountModelBuilder id(long id);

  UnDiscountModelBuilder id(long key1, long key2);

  /**
   * The layout for this model.
   */
  UnDiscountModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Register a listener that is called a view is bound to this model.
   */
  UnDiscountModelBuilder onBind(OnModelBoundListener<UnDiscountModel_, UnDiscountModel.Holder> listener);

  /**
   * Register a listener that is called after the view is unbound from this model.
   */
  UnDiscountModelBuilder onUnbind(OnModelUnboundListener<UnDiscountModel_, UnDiscountModel.Holder> listener);

  /**
   * Set a span size override callback for this model.
   */
  UnDiscountModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
