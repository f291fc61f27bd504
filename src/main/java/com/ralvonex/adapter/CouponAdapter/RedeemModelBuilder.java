/*
 * Declares the chained setup calls for the redeem row: the id overloads, layout, span size, bound,
 * unbound and visibility listeners typed to RedeemModel_ and RedeemHolder, and the two row
 * attributes. Each method returns the builder, so calls can be chained in any order before the
 * model is added.
 */
package com.ralvonex.adapter.CouponAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface RedeemModelBuilder {
  RedeemModelBuilder id(long id);

  RedeemModelBuilder id(long id1, long id2);

  RedeemModelBuilder id(@Nullable CharSequence key);

  RedeemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

  RedeemModelBuilder id(@Nullable CharSequence key1, long key2);

  RedeemModelBuilder id(@Nullable Number... ids);

  RedeemModelBuilder layout(@LayoutRes int layoutRes);

  RedeemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RedeemModelBuilder onBind(
      OnModelBoundListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder onUnbind(
      OnModelUnboundListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  RedeemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemModel_, RedeemModel.RedeemHolder> listener);

  /**
   * Sets the callback that receives the input text when the row is redeemed.
   */
  RedeemModelBuilder mRedeemItf(RedeemModel.RedeemItf mRedeemItf);

  /**
   * Sets the text placed in the input on bind. Code of three or more trimmed characters turns on
   * the redeem button.
   */
  RedeemModelBuilder defaultCode(String defaultCode);
}
