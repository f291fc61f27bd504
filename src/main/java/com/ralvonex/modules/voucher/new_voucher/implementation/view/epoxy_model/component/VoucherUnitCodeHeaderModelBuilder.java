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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to generate {@link VoucherUnitCodeHeaderModel} by chaining its set methods.
 */
@EpoxyBuildScope
public interface VoucherUnitCodeHeaderModelBuilder {
  /**
   * displayLanguage is marked non-null and must be supplied before the model is built.
   */
  VoucherUnitCodeHeaderModelBuilder displayLanguage(@NonNull String displayLanguage);

  /**
   * onExpand may be null, meaning no callback is set.
   */
  VoucherUnitCodeHeaderModelBuilder onExpand(@Nullable Function0<Unit> onExpand);

  /**
   * visible and expand are plain flags passed to the model unchanged.
   */
  VoucherUnitCodeHeaderModelBuilder visible(boolean visible);

  VoucherUnitCodeHeaderModelBuilder expand(boolean expand);

  VoucherUnitCodeHeaderModelBuilder hasShadow(boolean hasShadow);

  /**
   * backgroundColor may be null, which leaves no colour set.
   */
  VoucherUnitCodeHeaderModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Add a model change listener which will be called after the model is bound to a view.
   */
  VoucherUnitCodeHeaderModelBuilder onBind(OnModelBoundListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener);

  /**
   * Add a model change listener which will be called when the model is unbound from a view.
   */
  VoucherUnitCodeHeaderModelBuilder onUnbind(OnModelUnboundListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener);

  /**
   * Add a model change listener which will be called when the visibility state of the model changes.
   */
  VoucherUnitCodeHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener);

  /**
   * Add a model change listener which will be called when the visible area of the model changes.
   */
  VoucherUnitCodeHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener);

  /**
   * Set an override for the amount of spans this model will use.
   */
  VoucherUnitCodeHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * All id overloads set the stable id Epoxy uses to match models between builds; two models with
   * the same id in one build clash.
   */
  VoucherUnitCodeHeaderModelBuilder id(long id);

  VoucherUnitCodeHeaderModelBuilder id(long id1, long id2);

  VoucherUnitCodeHeaderModelBuilder id(@Nullable CharSequence key);

  VoucherUnitCodeHeaderModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  VoucherUnitCodeHeaderModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  VoucherUnitCodeHeaderModelBuilder id(@Nullable Number... ids);

  /**
   * Overrides the layout resource used to inflate this model's view.
   */
  VoucherUnitCodeHeaderModelBuilder layout(@LayoutRes int layoutRes);
}
