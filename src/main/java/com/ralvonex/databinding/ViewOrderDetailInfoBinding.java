/*
 * Binds the order-detail info section to typed fields: price rows pairing a RelativeLayout with a
 * PriceView, click targets for cancelling, receipt and e-levy, a promotion code view, two
 * CustomLinearLayout sub-price containers and a nested refund-info section. The one-argument
 * inflate delegates to the three-argument form, which inflates the layout and passes the root to
 * bind. bind resolves every child id in a fixed order and either returns a fully populated holder
 * or throws, naming the first id it could not find. All fields are final and set once in the
 * constructor, so the holder reflects the views found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.CustomLinearLayout;

public final class ViewOrderDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actualPaymentLayout;

  @NonNull
  public final PriceView actualPaymentPriceView;

  @NonNull
  public final TextView cancelBookingClick;

  @NonNull
  public final LinearLayout cancelBookingLayout;

  @NonNull
  public final RelativeLayout creditLayout;

  @NonNull
  public final PriceView creditPriceView;

  @NonNull
  public final RelativeLayout giftCardLayout;

  @NonNull
  public final PriceView giftCardPriceView;

  @NonNull
  public final TextView giftCardTitle;

  @NonNull
  public final RelativeLayout grandPriceLayout;

  @NonNull
  public final PriceView grandPriceView;

  @NonNull
  public final TextView paymentAmountTitle;

  @NonNull
  public final TextImageView promotionCodeTv;

  @NonNull
  public final RelativeLayout promotionLayout;

  @NonNull
  public final PriceView promotionPriceView;

  /**
   * railSubPrice and srvSubPrice share the CustomLinearLayout type but are separate children, each
   * looked up by its own id.
   */
  @NonNull
  public final CustomLinearLayout railSubPrice;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, built by
   * ViewOrderRefundInfoBinding.bind from the child found under refund_info_layout; the section's
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final ViewOrderRefundInfoBinding refundInfoLayout;

  @NonNull
  public final CustomLinearLayout srvSubPrice;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final RelativeLayout totalPriceLayout;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final PriceView totalPriceView;

  @NonNull
  public final TextView viewELevyClick;

  @NonNull
  public final LinearLayout viewELevyLayout;

  @NonNull
  public final TextView viewReciptClick;

  @NonNull
  public final TextView viewReciptHintTv;

  @NonNull
  public final LinearLayout viewReciptLayout;

  /**
   * Takes the root and then each child in field order; bind fills the refundInfoLayout slot with a
   * nested binding rather than a raw view.
   */
  public ViewOrderDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actualPaymentLayout, @NonNull PriceView actualPaymentPriceView,
      @NonNull TextView cancelBookingClick, @NonNull LinearLayout cancelBookingLayout,
      @NonNull RelativeLayout creditLayout, @NonNull PriceView creditPriceView,
      @NonNull RelativeLayout giftCardLayout, @NonNull PriceView giftCardPriceView,
      @NonNull TextView giftCardTitle, @NonNull RelativeLayout grandPriceLayout,
      @NonNull PriceView grandPriceView, @NonNull TextView paymentAmountTitle,
      @NonNull TextImageView promotionCodeTv, @NonNull RelativeLayout promotionLayout,
      @NonNull PriceView promotionPriceView, @NonNull CustomLinearLayout railSubPrice,
      @NonNull ViewOrderRefundInfoBinding refundInfoLayout,
      @NonNull CustomLinearLayout srvSubPrice, @NonNull LinearLayout totalLayout,
      @NonNull RelativeLayout totalPriceLayout, @NonNull TextView totalPriceTitle,
      @NonNull PriceView totalPriceView, @NonNull TextView viewELevyClick,
      @NonNull LinearLayout viewELevyLayout, @NonNull TextView viewReciptClick,
      @NonNull TextView viewReciptHintTv, @NonNull LinearLayout viewReciptLayout) {
    this.rootView = rootView;
    this.actualPaymentLayout = actualPaymentLayout;
    this.actualPaymentPriceView = actualPaymentPriceView;
    this.cancelBookingClick = cancelBookingClick;
    this.cancelBookingLayout = cancelBookingLayout;
    this.creditLayout = creditLayout;
    this.creditPriceView = creditPriceView;
    this.giftCardLayout = giftCardLayout;
    this.giftCardPriceView = giftCardPriceView;
    this.giftCardTitle = giftCardTitle;
    this.grandPriceLayout = grandPriceLayout;
    this.grandPriceView = grandPriceView;
    this.paymentAmountTitle = paymentAmountTitle;
    this.promotionCodeTv = promotionCodeTv;
    this.promotionLayout = promotionLayout;
    this.promotionPriceView = promotionPriceView;
    this.railSubPrice = railSubPrice;
    this.refundInfoLayout = refundInfoLayout;
    this.srvSubPrice = srvSubPrice;
    this.totalLayout = totalLayout;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceView = totalPriceView;
    this.viewELevyClick = viewELevyClick;
    this.viewELevyLayout = viewELevyLayout;
    this.viewReciptClick = viewReciptClick;
    this.viewReciptHintTv = viewReciptHintTv;
    this.viewReciptLayout = viewReciptLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the holder was built from, which is the view a caller adds to
    // a hierarchy after inflating without attaching.
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root equal to the inflated
    // layout. Attaching inside inflate would make the inflater return the parent instead, which
    // bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.view_order_detail_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Otherwise this call throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order. If both credit_layout and gift_card_title are absent, the break
    // happens at credit_layout and gift_card_title is never searched, so restoring one missing
    // view can reveal the next.
    missingId: {
      id = R.id.actual_payment_layout;
      // findChildViewById searches beneath rootView for the id and gives null when nothing
      // matches. The typed local relies on the found view having that type, so a matching id on a
      // different widget class fails with ClassCastException here.
      RelativeLayout actualPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentLayout == null) {
        break missingId;
      }

      id = R.id.actual_payment_price_view;
      PriceView actualPaymentPriceView = ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentPriceView == null) {
        break missingId;
      }

      id = R.id.cancel_booking_click;
      TextView cancelBookingClick = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingClick == null) {
        break missingId;
      }

      id = R.id.cancel_booking_layout;
      LinearLayout cancelBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingLayout == null) {
        break missingId;
      }

      id = R.id.credit_layout;
      RelativeLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.credit_price_view;
      PriceView creditPriceView = ViewBindings.findChildViewById(rootView, id);
      if (creditPriceView == null) {
        break missingId;
      }

      id = R.id.gift_card_layout;
      RelativeLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.grand_price_layout;
      RelativeLayout grandPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (grandPriceLayout == null) {
        break missingId;
      }

      id = R.id.grand_price_view;
      PriceView grandPriceView = ViewBindings.findChildViewById(rootView, id);
      if (grandPriceView == null) {
        break missingId;
      }

      id = R.id.payment_amount_title;
      TextView paymentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTitle == null) {
        break missingId;
      }

      id = R.id.promotion_code_tv;
      TextImageView promotionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (promotionCodeTv == null) {
        break missingId;
      }

      id = R.id.promotion_layout;
      RelativeLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.promotion_price_view;
      PriceView promotionPriceView = ViewBindings.findChildViewById(rootView, id);
      if (promotionPriceView == null) {
        break missingId;
      }

      id = R.id.rail_sub_price;
      CustomLinearLayout railSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (railSubPrice == null) {
        break missingId;
      }

      id = R.id.refund_info_layout;
      // The included section is first found as a plain View and only null-checked here. It is then
      // handed to the nested binding, which resolves the section's own children.
      View refundInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundInfoLayout == null) {
        break missingId;
      }
      // Because this call comes before the srv_sub_price lookup, a failure inside the nested bind
      // stops this method before any later ids are checked.
      ViewOrderRefundInfoBinding binding_refundInfoLayout = ViewOrderRefundInfoBinding.bind(refundInfoLayout);

      id = R.id.srv_sub_price;
      CustomLinearLayout srvSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (srvSubPrice == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.total_price_layout;
      RelativeLayout totalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      id = R.id.total_price_view;
      PriceView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.view_e_levy_click;
      TextView viewELevyClick = ViewBindings.findChildViewById(rootView, id);
      if (viewELevyClick == null) {
        break missingId;
      }

      id = R.id.view_e_levy_layout;
      LinearLayout viewELevyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewELevyLayout == null) {
        break missingId;
      }

      id = R.id.view_recipt_click;
      TextView viewReciptClick = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptClick == null) {
        break missingId;
      }

      id = R.id.view_recipt_hint_tv;
      TextView viewReciptHintTv = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptHintTv == null) {
        break missingId;
      }

      id = R.id.view_recipt_layout;
      LinearLayout viewReciptLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptLayout == null) {
        break missingId;
      }

      // Reached only after all 27 lookups returned non-null. The root cast requires the layout's
      // top element to be a LinearLayout; any other type throws ClassCastException instead of the
      // missing-view error.
      return new ViewOrderDetailInfoBinding((LinearLayout) rootView, actualPaymentLayout,
          actualPaymentPriceView, cancelBookingClick, cancelBookingLayout, creditLayout,
          creditPriceView, giftCardLayout, giftCardPriceView, giftCardTitle, grandPriceLayout,
          grandPriceView, paymentAmountTitle, promotionCodeTv, promotionLayout, promotionPriceView,
          railSubPrice, binding_refundInfoLayout, srvSubPrice, totalLayout, totalPriceLayout,
          totalPriceTitle, totalPriceView, viewELevyClick, viewELevyLayout, viewReciptClick,
          viewReciptHintTv, viewReciptLayout);
    }
    // getResourceName turns the numeric id into a "package:type/entry" name. A missing
    // total_price_view is therefore reported as "Missing required view with ID: " followed by a
    // name ending in ":id/total_price_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException, so a caller that wants to handle a missing
    // view must catch that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
