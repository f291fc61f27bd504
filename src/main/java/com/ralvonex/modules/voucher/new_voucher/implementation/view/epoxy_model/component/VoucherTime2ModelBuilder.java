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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime2Result;

/**
 * A builder interface to generate {@link com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherTime2Model} by chaining its set methods.
 */
@EpoxyBuildScope
public interface VoucherTime2ModelBuilder {
  /**
   * language is marked non-null, so callers must supply it before the model is built.
   */
  VoucherTime2ModelBuilder language(@NonNull String language);

  VoucherTime2ModelBuilder voucherTime2Result(@NonNull VoucherTime2Result voucherTime2Result);

  VoucherTime2ModelBuilder hasShadow(boolean hasShadow);

  /**
   * backgroundColor may be null, which leaves no colour set; any non-null value is passed to the
   * model unchanged.
   */
  VoucherTime2ModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Add a model change listener which will be called after the model is bound to a view.
   */
  VoucherTime2ModelBuilder onBind(OnModelBoundListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener);

  /**
   * Add a model change listener which will be called when the model is unbound from a view.
   */
  VoucherTime2ModelBuilder onUnbind(OnModelUnboundListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener);

  /**
   * Add a model change listener which will be called when the visibility state of the model changes.
   */
  VoucherTime2ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener);

  /**
   * Add a model change listener which will be called when the visible area of the model changes.
   */
  VoucherTime2ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener);

  /**
   * Set an override for the amount of spans this model will use.
   */
  VoucherTime2ModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * All id overloads set the stable id Epoxy uses to match models between builds; two models with
   * the same id in one build clash.
   */
  VoucherTime2ModelBuilder id(long id);

  VoucherTime2ModelBuilder id(long id1, long id2);

  VoucherTime2ModelBuilder id(@Nullable CharSequence key);

  VoucherTime2ModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  VoucherTime2ModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  VoucherTime2ModelBuilder id(@Nullable Number... ids);

  /**
   * Overrides the layout resource used to inflate this model's view.
   */
  VoucherTime2ModelBuilder layout(@LayoutRes int layoutRes);
}
