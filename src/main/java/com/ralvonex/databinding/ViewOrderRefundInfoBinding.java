/*
 * Holds typed references to the views of the order refund layout: its coupon, credit and gift-card
 * containers, their price views and two text views. Both inflate methods end in bind, which looks
 * up eight required ids beneath the root in a fixed order and passes them to the constructor, and
 * any miss makes it throw a NullPointerException naming that id instead of returning.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewOrderRefundInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout refundCouponLayout;

  @NonNull
  public final PriceView refundCouponPriceView;

  @NonNull
  public final TextView refundCouponTv;

  @NonNull
  public final TextView refundCreditCountTv;

  @NonNull
  public final RelativeLayout refundCreditLayout;

  @NonNull
  public final PriceView refundCreditPriceView;

  @NonNull
  public final ConstraintLayout refundGiftCardLayout;

  @NonNull
  public final PriceView refundGiftCardPriceView;

  /**
   * Stores each argument unchanged with no checks of its own, so only bind guarantees the fields
   * are non-null.
   */
  public ViewOrderRefundInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout refundCouponLayout, @NonNull PriceView refundCouponPriceView,
      @NonNull TextView refundCouponTv, @NonNull TextView refundCreditCountTv,
      @NonNull RelativeLayout refundCreditLayout, @NonNull PriceView refundCreditPriceView,
      @NonNull ConstraintLayout refundGiftCardLayout,
      @NonNull PriceView refundGiftCardPriceView) {
    this.rootView = rootView;
    this.refundCouponLayout = refundCouponLayout;
    this.refundCouponPriceView = refundCouponPriceView;
    this.refundCouponTv = refundCouponTv;
    this.refundCreditCountTv = refundCreditCountTv;
    this.refundCreditLayout = refundCreditLayout;
    this.refundCreditPriceView = refundCreditPriceView;
    this.refundGiftCardLayout = refundGiftCardLayout;
    this.refundGiftCardPriceView = refundGiftCardPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ViewOrderRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ViewOrderRefundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root that bind expects; if bind then
    // throws, a root attached below stays in parent.
    View root = inflater.inflate(R.layout.view_order_refund_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; that cast runs only after all eight lookups succeed, so a
   * missing id is reported first.
   */
  @NonNull
  public static ViewOrderRefundInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A miss breaks to the error path with id still set to the failed id, and the first miss in
    // order wins: if refund_coupon_tv and refund_gift_card_layout are both absent,
    // refund_coupon_tv is reported.
    missingId: {
      id = R.id.refund_coupon_layout;
      RelativeLayout refundCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponLayout == null) {
        break missingId;
      }

      id = R.id.refund_coupon_price_view;
      PriceView refundCouponPriceView = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponPriceView == null) {
        break missingId;
      }

      id = R.id.refund_coupon_tv;
      TextView refundCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponTv == null) {
        break missingId;
      }

      id = R.id.refund_credit_count_tv;
      TextView refundCreditCountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditCountTv == null) {
        break missingId;
      }

      id = R.id.refund_credit_layout;
      RelativeLayout refundCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditLayout == null) {
        break missingId;
      }

      id = R.id.refund_credit_price_view;
      PriceView refundCreditPriceView = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditPriceView == null) {
        break missingId;
      }

      id = R.id.refund_gift_card_layout;
      // A view with this id that is not a ConstraintLayout fails the assignment cast with
      // ClassCastException, not the missing-view exception.
      ConstraintLayout refundGiftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundGiftCardLayout == null) {
        break missingId;
      }

      id = R.id.refund_gift_card_price_view;
      PriceView refundGiftCardPriceView = ViewBindings.findChildViewById(rootView, id);
      if (refundGiftCardPriceView == null) {
        break missingId;
      }

      return new ViewOrderRefundInfoBinding((LinearLayout) rootView, refundCouponLayout,
          refundCouponPriceView, refundCouponTv, refundCreditCountTv, refundCreditLayout,
          refundCreditPriceView, refundGiftCardLayout, refundGiftCardPriceView);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
