/*
 * Declares the chainable setters that build a "view more" coupon row. PaymentCouponViewMoreModel_
 * implements each one and returns itself, so calls can be chained before the model is added to a
 * controller.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

/**
 * The annotation acts as a Kotlin DSL marker, so a nested build lambda cannot implicitly call
 * these setters on an outer builder.
 */
@EpoxyBuildScope
public interface PaymentCouponViewMoreModelBuilder {
  /**
   * The id overloads set the row's identity, which must differ between rows in one controller so
   * the library can tell them apart when diffing.
   */
  PaymentCouponViewMoreModelBuilder id(long id);

  PaymentCouponViewMoreModelBuilder id(@Nullable Number... ids);

  PaymentCouponViewMoreModelBuilder id(long id1, long id2);

  PaymentCouponViewMoreModelBuilder id(@Nullable CharSequence key);

  PaymentCouponViewMoreModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  PaymentCouponViewMoreModelBuilder id(@Nullable CharSequence key, long id);

  PaymentCouponViewMoreModelBuilder onBind(
      OnModelBoundListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener);

  PaymentCouponViewMoreModelBuilder onUnbind(
      OnModelUnboundListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener);

  PaymentCouponViewMoreModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener);

  PaymentCouponViewMoreModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener);

  /**
   * Two overloads set the same handler: this one hands the handler the model along with the click,
   * while the next takes a plain View.OnClickListener.
   */
  PaymentCouponViewMoreModelBuilder clickListener(
      @NonNull OnModelClickListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> clickListener);

  PaymentCouponViewMoreModelBuilder clickListener(@NonNull View.OnClickListener clickListener);

  PaymentCouponViewMoreModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * A null callback is allowed here, which leaves the model on its default span size.
   */
  PaymentCouponViewMoreModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
