/*
 * Declares the chainable setters for RedeemUnitConfirmModel_: four lifecycle listeners, two
 * required strings, and Epoxy's id, layout and span options, each returning the builder so calls
 * can be strung together. @EpoxyBuildScope keeps nested build blocks from reaching an outer
 * builder's methods without naming it.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface RedeemUnitConfirmModelBuilder {

  RedeemUnitConfirmModelBuilder onBind(
      OnModelBoundListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> boundListener);

  RedeemUnitConfirmModelBuilder onUnbind(
      OnModelUnboundListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> unboundListener);

  RedeemUnitConfirmModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> visibilityStateChangedListener);

  RedeemUnitConfirmModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> visibilityChangedListener);

  RedeemUnitConfirmModelBuilder quantityInfo(@NonNull String quantityInfo);

  RedeemUnitConfirmModelBuilder currentLanguage(@NonNull String currentLanguage);

  /**
   * The id overloads build one model id from numbers, strings or both; Epoxy treats two models
   * with the same id as the same item when it diffs.
   */
  RedeemUnitConfirmModelBuilder id(long id);

  RedeemUnitConfirmModelBuilder id(long id1, long id2);

  RedeemUnitConfirmModelBuilder id(@Nullable CharSequence key);

  RedeemUnitConfirmModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  RedeemUnitConfirmModelBuilder id(@Nullable CharSequence key, long id);

  RedeemUnitConfirmModelBuilder id(@Nullable Number... ids);

  RedeemUnitConfirmModelBuilder layout(@LayoutRes int layoutRes);

  RedeemUnitConfirmModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
