/*
 * Binds the eighteen child views of the view_base_refund_detail layout, with the caller's parent
 * as the root. The children are text views, price views, text-image views and three constraint
 * layouts. inflate attaches the layout's views into that parent, and bind then finds each child by
 * ID below it, in the same order as the constructor's parameters. That finished binding is the
 * only way the constructor is called in this code. If any lookup fails, bind stops at the first
 * missing view and throws a NullPointerException naming it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewBaseRefundDetailBinding implements ViewBinding {
  @NonNull
  public final TextView dravoroFlexTv;

  @NonNull
  public final TextView dravoroProtectTv;

  @NonNull
  public final TextView refundActualAmountTv;

  @NonNull
  public final TextView refundActualGiftCardTv;

  @NonNull
  public final PriceView refundAmountPriceView;

  @NonNull
  public final TextView refundAmountReload;

  @NonNull
  public final TextImageView refundAmountTitleTv;

  @NonNull
  public final ConstraintLayout refundCouponLayout;

  @NonNull
  public final TextView refundCouponNumberTv;

  @NonNull
  public final TextView refundCouponPriceTv;

  @NonNull
  public final TextImageView refundCouponTitleTv;

  @NonNull
  public final ConstraintLayout refundCreditLayout;

  @NonNull
  public final TextView refundCreditPriceTv;

  @NonNull
  public final TextImageView refundCreditTitleTv;

  @NonNull
  public final TextView refundCreditTv;

  @NonNull
  public final ConstraintLayout refundGiftCardLayout;

  @NonNull
  public final TextView refundGiftCardTv;

  @NonNull
  public final PriceView refundGiftCardView;

  public final View rootView;

  /**
   * Parameters are assigned by position, and many share the type TextView, TextImageView,
   * ConstraintLayout or PriceView. Swapping two arguments of the same type would still compile but
   * bind the wrong view, so new views must be added here, in the fields and in bind's return at
   * matching positions.
   */
  public ViewBaseRefundDetailBinding(@NonNull View rootView, @NonNull TextView dravoroFlexTv,
      @NonNull TextView dravoroProtectTv, @NonNull TextView refundActualAmountTv,
      @NonNull TextView refundActualGiftCardTv, @NonNull PriceView refundAmountPriceView,
      @NonNull TextView refundAmountReload, @NonNull TextImageView refundAmountTitleTv,
      @NonNull ConstraintLayout refundCouponLayout, @NonNull TextView refundCouponNumberTv,
      @NonNull TextView refundCouponPriceTv, @NonNull TextImageView refundCouponTitleTv,
      @NonNull ConstraintLayout refundCreditLayout, @NonNull TextView refundCreditPriceTv,
      @NonNull TextImageView refundCreditTitleTv, @NonNull TextView refundCreditTv,
      @NonNull ConstraintLayout refundGiftCardLayout, @NonNull TextView refundGiftCardTv,
      @NonNull PriceView refundGiftCardView) {
    this.rootView = rootView;
    this.dravoroFlexTv = dravoroFlexTv;
    this.dravoroProtectTv = dravoroProtectTv;
    this.refundActualAmountTv = refundActualAmountTv;
    this.refundActualGiftCardTv = refundActualGiftCardTv;
    this.refundAmountPriceView = refundAmountPriceView;
    this.refundAmountReload = refundAmountReload;
    this.refundAmountTitleTv = refundAmountTitleTv;
    this.refundCouponLayout = refundCouponLayout;
    this.refundCouponNumberTv = refundCouponNumberTv;
    this.refundCouponPriceTv = refundCouponPriceTv;
    this.refundCouponTitleTv = refundCouponTitleTv;
    this.refundCreditLayout = refundCreditLayout;
    this.refundCreditPriceTv = refundCreditPriceTv;
    this.refundCreditTitleTv = refundCreditTitleTv;
    this.refundCreditTv = refundCreditTv;
    this.refundGiftCardLayout = refundGiftCardLayout;
    this.refundGiftCardTv = refundGiftCardTv;
    this.refundGiftCardView = refundGiftCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the views are attached into it and it then serves as the
    // root searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the parent directly contains the layout's views, so bind can find them as
    // children of the parent.
    inflater.inflate(R.layout.view_base_refund_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBaseRefundDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order of the lookups below decides which ID is reported. For example, if
      // dravoro_flex_tv and refund_credit_tv are both absent, only dravoro_flex_tv is named,
      // because the break happens at the first check.
      id = R.id.dravoro_flex_tv;
      TextView dravoroFlexTv = ViewBindings.findChildViewById(rootView, id);
      if (dravoroFlexTv == null) {
        break missingId;
      }

      id = R.id.dravoro_protect_tv;
      TextView dravoroProtectTv = ViewBindings.findChildViewById(rootView, id);
      if (dravoroProtectTv == null) {
        break missingId;
      }

      // Each lookup only finds views below rootView. A view with this ID elsewhere in the window,
      // outside rootView, is not found.
      id = R.id.refund_actual_amount_tv;
      TextView refundActualAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundActualAmountTv == null) {
        break missingId;
      }

      id = R.id.refund_actual_gift_card_tv;
      TextView refundActualGiftCardTv = ViewBindings.findChildViewById(rootView, id);
      if (refundActualGiftCardTv == null) {
        break missingId;
      }

      id = R.id.refund_amount_price_view;
      PriceView refundAmountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountPriceView == null) {
        break missingId;
      }

      id = R.id.refund_amount_reload;
      TextView refundAmountReload = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountReload == null) {
        break missingId;
      }

      id = R.id.refund_amount_title_tv;
      TextImageView refundAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTitleTv == null) {
        break missingId;
      }

      // The three ConstraintLayout lookups need only the ID to resolve to a view somewhere below
      // the root, not a direct child. The text views below them are searched from rootView too,
      // not from inside these layouts.
      id = R.id.refund_coupon_layout;
      ConstraintLayout refundCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponLayout == null) {
        break missingId;
      }

      id = R.id.refund_coupon_number_tv;
      TextView refundCouponNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponNumberTv == null) {
        break missingId;
      }

      id = R.id.refund_coupon_price_tv;
      TextView refundCouponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.refund_coupon_title_tv;
      TextImageView refundCouponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCouponTitleTv == null) {
        break missingId;
      }

      // Lookups continue in the same pattern: id is reassigned before every search, so the value
      // left after a break always belongs to the view that failed.
      id = R.id.refund_credit_layout;
      ConstraintLayout refundCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditLayout == null) {
        break missingId;
      }

      id = R.id.refund_credit_price_tv;
      TextView refundCreditPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditPriceTv == null) {
        break missingId;
      }

      id = R.id.refund_credit_title_tv;
      TextImageView refundCreditTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditTitleTv == null) {
        break missingId;
      }

      id = R.id.refund_credit_tv;
      TextView refundCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditTv == null) {
        break missingId;
      }

      // refund_gift_card_layout, refund_gift_card_tv and refund_gift_card_view are checked last,
      // so they are reported only when every earlier view was found.
      id = R.id.refund_gift_card_layout;
      ConstraintLayout refundGiftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundGiftCardLayout == null) {
        break missingId;
      }

      id = R.id.refund_gift_card_tv;
      TextView refundGiftCardTv = ViewBindings.findChildViewById(rootView, id);
      if (refundGiftCardTv == null) {
        break missingId;
      }

      // This is the final check. Passing it means all eighteen views were found and the
      // constructor receives no null argument.
      id = R.id.refund_gift_card_view;
      PriceView refundGiftCardView = ViewBindings.findChildViewById(rootView, id);
      if (refundGiftCardView == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly, since several
      // parameters share a type and a mismatch would not be caught at compile time.
      return new ViewBaseRefundDetailBinding(rootView, dravoroFlexTv, dravoroProtectTv,
          refundActualAmountTv, refundActualGiftCardTv, refundAmountPriceView, refundAmountReload,
          refundAmountTitleTv, refundCouponLayout, refundCouponNumberTv, refundCouponPriceTv,
          refundCouponTitleTv, refundCreditLayout, refundCreditPriceTv, refundCreditTitleTv,
          refundCreditTv, refundGiftCardLayout, refundGiftCardTv, refundGiftCardView);
    }
    // Reached only by a break. id holds the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
