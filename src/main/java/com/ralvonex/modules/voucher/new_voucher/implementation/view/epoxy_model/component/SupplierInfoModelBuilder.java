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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.SupplierInfoResult;

/**
 * A builder interface to generate {@link EpoxyModel}s from {@link SupplierInfoModel}.
 * <p>
 * This is generated from the model properties in {@link SupplierInfoModel}, and casting
 * the built model to {@link SupplierInfoModel_} would provide the same methods documented
 * in this builder.
 */
@EpoxyBuildScope
public interface SupplierInfoModelBuilder {

  /**
   * 商家信息
   *
   * @param supplierInfoResult Mandatory argument for SupplierInfoModel.
   */
  SupplierInfoModelBuilder supplierInfoResult(@NonNull SupplierInfoResult supplierInfoResult);

  /**
   * @param language Mandatory argument for SupplierInfoModel, the language of the shown content.
   */
  SupplierInfoModelBuilder language(@NonNull String language);

  /**
   * Optional property with no null contract; a reset model has it false.
   */
  SupplierInfoModelBuilder hasShadow(boolean hasShadow);

  /**
   * Nullable, so null is accepted and is the value reset leaves.
   */
  SupplierInfoModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Add a layout to be used for this model. If none is set, the default layout for the model will be used.
   */
  SupplierInfoModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Add an {@link OnModelBoundListener} that will be called when the model is bound.
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  SupplierInfoModelBuilder onBind(OnModelBoundListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> listener);

  /**
   * Add a {@link OnModelUnboundListener} that will be called when the model is unbound.
   *
   * @param listener Unbind listener to set, or null to remove
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  SupplierInfoModelBuilder onUnbind(OnModelUnboundListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> listener);

  /**
   * Add a {@link OnModelVisibilityStateChangedListener} that will be called when the model visibility changes.
   *
   * @param listener Visibility listener to set, or null to remove
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  SupplierInfoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> listener);

  /**
   * Add a {@link OnModelVisibilityChangedListener} that will be called when the model visibility changes.
   *
   * @param listener Visibility listener to set, or null to remove
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  SupplierInfoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> listener);

  /**
   * Override this to override span size lookup for the model within the grid layout provided by spanCount
   *
   * @param spanSizeCallback from {@link EpoxyModel.SpanSizeOverrideCallback} to define the span size for this model
   */
  SupplierInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Every id overload sets the stable id the controller uses to match this model across builds;
   * ids must stay unique among the controller's models.
   */
  SupplierInfoModelBuilder id(@androidx.annotation.Nullable Number... ids);

  SupplierInfoModelBuilder id(long id);

  SupplierInfoModelBuilder id(long id1, long id2);

  /**
   * The key may be null, as marked.
   */
  SupplierInfoModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  SupplierInfoModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * Both the first key and the extra keys may be null, as marked.
   */
  SupplierInfoModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
}
