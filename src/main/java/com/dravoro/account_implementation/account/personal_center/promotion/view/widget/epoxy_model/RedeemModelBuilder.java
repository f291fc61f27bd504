/*
 * Builder interface for the generated RedeemModel_: each method sets one value and returns the
 * builder, so calls can be chained.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
@EpoxyBuildScope
public interface RedeemModelBuilder {
  /**
   * The id overloads turn numbers or strings into the single id Epoxy uses to match this model
   * across rebuilds.
   */
  RedeemModelBuilder id(long id);

  RedeemModelBuilder id(long id1, long id2);

  RedeemModelBuilder id(@Nullable CharSequence key);

  RedeemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  RedeemModelBuilder id(@Nullable CharSequence key, long id);

  RedeemModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the default layout that RedeemModel.getDefaultLayout gives.
   */
  RedeemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Lifecycle listeners receive the generated model together with its RedeemHolder.
   */
  RedeemModelBuilder onBind(OnModelBoundListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder onUnbind(
      OnModelUnboundListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the code posted into the input after bind; a null or empty value leaves the field
   * unchanged.
   */
  RedeemModelBuilder defaultCode(String defaultCode);

  /**
   * Sets the callback that receives the raw entered text when a redeem is triggered.
   */
  RedeemModelBuilder mRedeemItf(
      RedeemModel.RedeemItf mRedeemItf);
}
