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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ServiceStaffResult;

/**
 * A builder interface to generate {@link EpoxyModel}s from {@link ServiceStaffModel}.
 * <p>
 * This is generated from the model properties in {@link ServiceStaffModel}, and casting
 * the built model to {@link ServiceStaffModel_} would provide the same methods documented
 * in this builder.
 */
@EpoxyBuildScope
public interface ServiceStaffModelBuilder {

  /**
   * @param serviceStaffResult Mandatory argument for ServiceStaffModel.
   */
  ServiceStaffModelBuilder serviceStaffResult(@NonNull ServiceStaffResult serviceStaffResult);

  /**
   * @param language Mandatory argument for ServiceStaffModel, the language of the shown content.
   */
  ServiceStaffModelBuilder language(@NonNull String language);

  /**
   * Optional property with no null contract; a reset model has it false.
   */
  ServiceStaffModelBuilder hasShadow(boolean hasShadow);

  /**
   * Nullable, so null is an accepted value and is what reset leaves behind.
   */
  ServiceStaffModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Add a layout to be used for this model. If none is set, the default layout for the model will be used.
   */
  ServiceStaffModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Add an {@link OnModelBoundListener} that will be called when the model is bound.
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  ServiceStaffModelBuilder onBind(OnModelBoundListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> listener);

  /**
   * Add a {@link OnModelUnboundListener} that will be called when the model is unbound.
   *
   * @param listener Unbind listener to set, or null to remove
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  ServiceStaffModelBuilder onUnbind(OnModelUnboundListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> listener);

  /**
   * Add a {@link OnModelVisibilityStateChangedListener} that will be called when the model visibility changes.
   *
   * @param listener Visibility listener to set, or null to remove
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  ServiceStaffModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> listener);

  /**
   * Add a {@link OnModelVisibilityChangedListener} that will be called when the model visibility changes.
   *
   * @param listener Visibility listener to set, or null to remove
   *
   * <p class="note">This is a model lifecycle event.</p>
   */
  ServiceStaffModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> listener);

  /**
   * Override this to override span size lookup for the model within the grid layout provided by spanCount
   *
   * @param spanSizeCallback from {@link EpoxyModel.SpanSizeOverrideCallback} to define the span size for this model
   */
  ServiceStaffModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * All id overloads set the stable id the controller uses to match this model across builds; ids
   * must stay unique among the controller's models.
   */
  ServiceStaffModelBuilder id(@androidx.annotation.Nullable Number... ids);

  ServiceStaffModelBuilder id(long id);

  ServiceStaffModelBuilder id(long id1, long id2);

  /**
   * The key may be null, as marked.
   */
  ServiceStaffModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  ServiceStaffModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * Both the first key and the extra keys may be null, as marked.
   */
  ServiceStaffModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
}
