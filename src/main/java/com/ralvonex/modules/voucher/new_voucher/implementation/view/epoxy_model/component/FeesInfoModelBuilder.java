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
 * A builder interface to generate {@link FeesInfoModel_} instances.
 */
@EpoxyBuildScope
public interface FeesInfoModelBuilder {
  /**
   * All id overloads chain. The id should identify the row uniquely within the controller.
   */
  FeesInfoModelBuilder id(long id);

  FeesInfoModelBuilder id(long id1, long id2);

  FeesInfoModelBuilder id(@Nullable CharSequence key);

  FeesInfoModelBuilder id(@Nullable CharSequence key, long id);

  FeesInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  FeesInfoModelBuilder id(@Nullable Number... ids);

  FeesInfoModelBuilder layout(@LayoutRes int layoutRes);

  FeesInfoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * title, frees and maycost are marked non-null. Pass an empty string rather than null.
   */
  FeesInfoModelBuilder title(@NonNull String title);

  /**
   * The name frees is part of the API and is used as written.
   */
  FeesInfoModelBuilder frees(@NonNull String frees);

  FeesInfoModelBuilder maycost(@NonNull String maycost);

  /**
   * A null timeTableClick means no click action is wired.
   */
  FeesInfoModelBuilder timeTableClick(
      @Nullable Function0<Unit> timeTableClick);

  /**
   * hasShadow defaults to false, and backgroundColor to null, after a reset.
   */
  FeesInfoModelBuilder hasShadow(boolean hasShadow);

  FeesInfoModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Sets the listener called when this model is bound, replacing any previous one.
   */
  FeesInfoModelBuilder onBind(
      OnModelBoundListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener);

  /**
   * Sets the listener called when this model is unbound, replacing any previous one.
   */
  FeesInfoModelBuilder onUnbind(
      OnModelUnboundListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener);

  /**
   * Sets the listener called when the model's visibility state changes.
   */
  FeesInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener);

  /**
   * Sets the listener called when the model's visibility changes.
   */
  FeesInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener);
}
