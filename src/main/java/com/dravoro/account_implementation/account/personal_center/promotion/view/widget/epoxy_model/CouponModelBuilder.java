/*
 * Fluent builder contract for the coupon card model: every setter returns the builder, which lets
 * the adapter chain coupon, selection, item type, usability and callback in a single expression.
 * The attribute setters match the fields that CouponModel reads during bind, and the listener
 * setters attach to the same model and holder types.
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
import com.dravoro.account_external.bean.CouponEntity;

/**
 * CouponModel builder interface.
 */
@EpoxyBuildScope
public interface CouponModelBuilder {

  /**
   * Unique model identifier.
   */
  CouponModelBuilder id(long id);

  /**
   * Unique model identifier.
   */
  CouponModelBuilder id(long id1, long id2);

  /**
   * Unique model identifier.
   */
  CouponModelBuilder id(@Nullable CharSequence key);

  /**
   * Unique model identifier.
   */
  CouponModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Unique model identifier.
   */
  CouponModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  /**
   * Unique model identifier.
   */
  CouponModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the item_coupon layout that CouponModel returns by default.
   */
  CouponModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * This coupon's fields feed every init step in bind.
   */
  CouponModelBuilder mCoupon(CouponEntity mCoupon);

  CouponModelBuilder mIsSelect(boolean mIsSelect);

  /**
   * Item type 1 is the value the adapter always passes; it hides the select icon and enables the
   * unusable backgrounds.
   */
  CouponModelBuilder mItemType(int mItemType);

  CouponModelBuilder mUseable(boolean mUseable);

  /**
   * A null callback makes taps on the card do nothing.
   */
  CouponModelBuilder mUseCoupon(RedeemModel.UseCouponItf mUseCoupon);

  /**
   * The listener is typed to CouponModel_ and the coupon holder.
   */
  CouponModelBuilder onBind(OnModelBoundListener<CouponModel_, CouponModel.CouponHolder> listener);

  CouponModelBuilder onUnbind(OnModelUnboundListener<CouponModel_, CouponModel.CouponHolder> listener);

  CouponModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.CouponHolder> listener);

  CouponModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CouponModel_, CouponModel.CouponHolder> listener);

  /**
   * Sets the span size used when the list is laid out in a grid.
   */
  CouponModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
