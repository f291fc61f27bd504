/*
 * Wraps the views of the payment unit layout in one object so that callers can reach each price
 * row, title and divider through a typed field instead of calling findViewById themselves. Both
 * inflate overloads end in bind. bind looks up twenty-four child views by id in a fixed order and
 * passes them, along with the root, to the constructor. If any lookup returns null, no binding is
 * built, and the resource name of the first missing id is reported in a NullPointerException.
 * After construction the fields are final, so the binding always points at the view tree it was
 * bound to.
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

/**
 * Each instance holds a ConstraintLayout root and twenty-four of its descendants. No field is
 * reassigned after construction, so to bind a different view tree you need a new instance from
 * bind or inflate.
 */
public final class ModelPaymentUnitModelBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actualPaymentLayout;

  @NonNull
  public final PriceView actualPaymentPriceView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout creditDiscountLayout;

  @NonNull
  public final PriceView creditDiscountPrice;

  @NonNull
  public final ConstraintLayout giftCardLayout;

  @NonNull
  public final PriceView giftCardPriceView;

  @NonNull
  public final TextView giftCardTitle;

  @NonNull
  public final LinearLayout hotelNightsLayout;

  @NonNull
  public final View middleLineView;

  @NonNull
  public final RelativeLayout paymentAmountLayout;

  @NonNull
  public final PriceView paymentAmountPriceView;

  @NonNull
  public final TextView paymentAmountTitle;

  @NonNull
  public final ConstraintLayout promotionDiscountLayout;

  @NonNull
  public final TextView promotionDiscountName;

  @NonNull
  public final PriceView promotionDiscountPrice;

  @NonNull
  public final TextView protectDescTv;

  @NonNull
  public final ConstraintLayout srvDiscountLayout;

  @NonNull
  public final PriceView srvDiscountPrice;

  @NonNull
  public final ConstraintLayout srvMinorDiscountLayout;

  @NonNull
  public final PriceView srvMinorDiscountPrice;

  @NonNull
  public final View topLineView;

  @NonNull
  public final TextView unitPerCountTv;

  @NonNull
  public final PriceView unitPriceView;

  public ModelPaymentUnitModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actualPaymentLayout, @NonNull PriceView actualPaymentPriceView,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout creditDiscountLayout,
      @NonNull PriceView creditDiscountPrice, @NonNull ConstraintLayout giftCardLayout,
      @NonNull PriceView giftCardPriceView, @NonNull TextView giftCardTitle,
      @NonNull LinearLayout hotelNightsLayout, @NonNull View middleLineView,
      @NonNull RelativeLayout paymentAmountLayout, @NonNull PriceView paymentAmountPriceView,
      @NonNull TextView paymentAmountTitle, @NonNull ConstraintLayout promotionDiscountLayout,
      @NonNull TextView promotionDiscountName, @NonNull PriceView promotionDiscountPrice,
      @NonNull TextView protectDescTv, @NonNull ConstraintLayout srvDiscountLayout,
      @NonNull PriceView srvDiscountPrice, @NonNull ConstraintLayout srvMinorDiscountLayout,
      @NonNull PriceView srvMinorDiscountPrice, @NonNull View topLineView,
      @NonNull TextView unitPerCountTv, @NonNull PriceView unitPriceView) {
    this.rootView = rootView;
    this.actualPaymentLayout = actualPaymentLayout;
    this.actualPaymentPriceView = actualPaymentPriceView;
    this.contentLayout = contentLayout;
    this.creditDiscountLayout = creditDiscountLayout;
    this.creditDiscountPrice = creditDiscountPrice;
    this.giftCardLayout = giftCardLayout;
    this.giftCardPriceView = giftCardPriceView;
    this.giftCardTitle = giftCardTitle;
    this.hotelNightsLayout = hotelNightsLayout;
    this.middleLineView = middleLineView;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentAmountPriceView = paymentAmountPriceView;
    this.paymentAmountTitle = paymentAmountTitle;
    this.promotionDiscountLayout = promotionDiscountLayout;
    this.promotionDiscountName = promotionDiscountName;
    this.promotionDiscountPrice = promotionDiscountPrice;
    this.protectDescTv = protectDescTv;
    this.srvDiscountLayout = srvDiscountLayout;
    this.srvDiscountPrice = srvDiscountPrice;
    this.srvMinorDiscountLayout = srvMinorDiscountLayout;
    this.srvMinorDiscountPrice = srvMinorDiscountPrice;
    this.topLineView = topLineView;
    this.unitPerCountTv = unitPerCountTv;
    this.unitPriceView = unitPriceView;
  }

  /**
   * Returns the root of the inflated or bound layout. This is the view a caller adds to a parent
   * or hands to a list adapter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ModelPaymentUnitModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ModelPaymentUnitModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach. The parent is used only to build layout
    // params that fit the container. Attaching is left to the explicit addView below, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.model_payment_unit_model, parent, false);
    // The root already carries the layout params from inflation, so addView keeps them.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same lookups as an externally supplied view, so a
    // layout missing an id fails here too.
    return bind(root);
  }

  /**
   * Binds an already inflated view. rootView must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException. Every id below must exist somewhere under it.
   */
  @NonNull
  public static ModelPaymentUnitModelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block, which skips the constructor and goes
    // straight to the error path. For example, if gift_card_title is absent, the seven earlier
    // lookups succeed, id still holds R.id.gift_card_title at the break, and the fifteen later
    // lookups never run.
    missingId: {
      id = R.id.actual_payment_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed on the root would not satisfy this check.
      RelativeLayout actualPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentLayout == null) {
        break missingId;
      }

      id = R.id.actual_payment_price_view;
      PriceView actualPaymentPriceView = ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentPriceView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.credit_discount_layout;
      ConstraintLayout creditDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditDiscountLayout == null) {
        break missingId;
      }

      id = R.id.credit_discount_price;
      PriceView creditDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (creditDiscountPrice == null) {
        break missingId;
      }

      id = R.id.gift_card_layout;
      ConstraintLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_price_view;
      PriceView giftCardPriceView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardPriceView == null) {
        break missingId;
      }

      id = R.id.gift_card_title;
      TextView giftCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardTitle == null) {
        break missingId;
      }

      id = R.id.hotel_nights_layout;
      LinearLayout hotelNightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelNightsLayout == null) {
        break missingId;
      }

      id = R.id.middle_line_view;
      View middleLineView = ViewBindings.findChildViewById(rootView, id);
      if (middleLineView == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      RelativeLayout paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_amount_price_view;
      PriceView paymentAmountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountPriceView == null) {
        break missingId;
      }

      id = R.id.payment_amount_title;
      TextView paymentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTitle == null) {
        break missingId;
      }

      id = R.id.promotion_discount_layout;
      ConstraintLayout promotionDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionDiscountLayout == null) {
        break missingId;
      }

      id = R.id.promotion_discount_name;
      TextView promotionDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (promotionDiscountName == null) {
        break missingId;
      }

      id = R.id.promotion_discount_price;
      PriceView promotionDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (promotionDiscountPrice == null) {
        break missingId;
      }

      id = R.id.protect_desc_tv;
      TextView protectDescTv = ViewBindings.findChildViewById(rootView, id);
      if (protectDescTv == null) {
        break missingId;
      }

      id = R.id.srv_discount_layout;
      ConstraintLayout srvDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (srvDiscountLayout == null) {
        break missingId;
      }

      id = R.id.srv_discount_price;
      PriceView srvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (srvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.srv_minor_discount_layout;
      ConstraintLayout srvMinorDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (srvMinorDiscountLayout == null) {
        break missingId;
      }

      id = R.id.srv_minor_discount_price;
      PriceView srvMinorDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (srvMinorDiscountPrice == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.unit_per_count_tv;
      TextView unitPerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unitPerCountTv == null) {
        break missingId;
      }

      id = R.id.unit_price_view;
      PriceView unitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceView == null) {
        break missingId;
      }

      // This line is reached only when all twenty-four lookups returned non-null, so every field
      // of the new binding refers to a real view.
      return new ModelPaymentUnitModelBinding((ConstraintLayout) rootView, actualPaymentLayout,
          actualPaymentPriceView, contentLayout, creditDiscountLayout, creditDiscountPrice,
          giftCardLayout, giftCardPriceView, giftCardTitle, hotelNightsLayout, middleLineView,
          paymentAmountLayout, paymentAmountPriceView, paymentAmountTitle, promotionDiscountLayout,
          promotionDiscountName, promotionDiscountPrice, protectDescTv, srvDiscountLayout,
          srvDiscountPrice, srvMinorDiscountLayout, srvMinorDiscountPrice, topLineView,
          unitPerCountTv, unitPriceView);
    }
    // id holds the last id assigned before the break, which is the first one that could not be
    // found. Only that one missing view is named, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, such as package:id/name, rather than the raw
    // integer, so the failing view can be identified from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
