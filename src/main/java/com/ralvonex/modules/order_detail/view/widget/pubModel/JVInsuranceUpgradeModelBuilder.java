/*
 * Declares the chained calls a controller uses to set up a JV insurance upgrade row: ids, layout,
 * the nullable result data, span size and optional bind, unbind and visibility listeners.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;

/**
 * EpoxyBuildScope acts as a Kotlin DSL scope marker, so a nested builder block cannot silently
 * call this outer builder.
 */
@EpoxyBuildScope
public interface JVInsuranceUpgradeModelBuilder {
  /**
   * Each id overload forms the row id from numbers or strings and returns the builder so calls can
   * be chained.
   */
  JVInsuranceUpgradeModelBuilder id(long id);

  JVInsuranceUpgradeModelBuilder id(long id1, long id2);

  JVInsuranceUpgradeModelBuilder id(@Nullable CharSequence key);

  JVInsuranceUpgradeModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  JVInsuranceUpgradeModelBuilder id(@Nullable CharSequence key, long id);

  JVInsuranceUpgradeModelBuilder id(@Nullable Number... ids);

  JVInsuranceUpgradeModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The result may be null. JVInsuranceUpgradeModel_ stores it through setResult and compares it
   * in equals and hashCode.
   */
  JVInsuranceUpgradeModelBuilder result(@Nullable OrderDetailJVInsuranceInfo.Result model);

  /**
   * Listener types are tied to JVInsuranceUpgradeModel_ and its ViewHolder, so callbacks receive
   * the concrete model rather than a base type.
   */
  JVInsuranceUpgradeModelBuilder onBind(
      OnModelBoundListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener);

  JVInsuranceUpgradeModelBuilder onUnbind(
      OnModelUnboundListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener);

  JVInsuranceUpgradeModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener);

  JVInsuranceUpgradeModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener);

  JVInsuranceUpgradeModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
