/*
 * Declares the chained setters for the unusable coupon heading model. Every method returns the
 * builder, so calls can be written one after another. The listener types name the concrete model
 * class and its holder, so a callback gets the full model.
 */
package com.ralvonex.adapter.CouponAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface UnuseableCouponTitleModelBuilder {

  /**
   * The id overloads take a number, a pair of numbers or text keys, or a key with a number, for
   * giving each row a stable identity.
   */
  UnuseableCouponTitleModelBuilder id(long id);

  UnuseableCouponTitleModelBuilder id(@Nullable Number... ids);

  UnuseableCouponTitleModelBuilder id(long id1, long id2);

  UnuseableCouponTitleModelBuilder id(@Nullable CharSequence key);

  UnuseableCouponTitleModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys);

  UnuseableCouponTitleModelBuilder id(@Nullable CharSequence key, long id);

  UnuseableCouponTitleModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * A listener registered here is called after each bind.
   */
  UnuseableCouponTitleModelBuilder onBind(
      OnModelBoundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelBoundListener);

  UnuseableCouponTitleModelBuilder onUnbind(
      OnModelUnboundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelUnboundListener);

  UnuseableCouponTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelVisibilityStateChangedListener);

  UnuseableCouponTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelVisibilityChangedListener);

  UnuseableCouponTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the value that decides which title the heading shows and whether it shows the prompt
   * icon.
   */
  UnuseableCouponTitleModelBuilder mItemType(int mItemType);
}
