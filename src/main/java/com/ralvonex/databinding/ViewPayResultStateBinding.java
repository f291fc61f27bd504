/*
 * Binds the view_pay_result_state layout, a LinearLayout root with 29 required children. These
 * include three groups of image, text and date text for order placement, order confirmation and
 * earned credit, and a car rental block with pick-up and drop-off times and places. There are also
 * from and to place texts with start and end images, and several container layouts and tip views.
 * inflate builds the tree and hands it to bind, which looks up every child by ID in alphabetical
 * field order and stops at the first one missing. Only when all 29 are found does bind call the
 * constructor, so a returned binding never holds a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.modules.pay.view.widget.CountdownSecondTextView;

public final class ViewPayResultStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 车型名称
   */
  @NonNull
  public final TextView carRentalCarName;

  /**
   * 租车还车地点
   */
  @NonNull
  public final TextView carRentalDropLocTv;

  /**
   * 租车还车时间
   */
  @NonNull
  public final TextView carRentalDropTimeTv;

  /**
   * 租车取车地点
   */
  @NonNull
  public final TextView carRentalPickLocTv;

  /**
   * 租车取车时间
   */
  @NonNull
  public final TextView carRentalPickTimeTv;

  /**
   * Together with earnCreditImg and earnCreditTv, this forms one of three image, text and date
   * groups; the other two start with orderPlace and orderConfirm.
   */
  @NonNull
  public final TextView earnCreditDateTv;

  @NonNull
  public final ImageView earnCreditImg;

  @NonNull
  public final TextView earnCreditTv;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView fromPlaceTv;

  /**
   * Tips
   */
  @NonNull
  public final LinearLayout llMomopayTips;

  @NonNull
  public final ImageView orderConfirmImg;

  /**
   * This is the only field typed as the pay module's CountdownSecondTextView, so the layout must
   * place that exact widget, or a subclass, at order_confirm_tv.
   */
  @NonNull
  public final CountdownSecondTextView orderConfirmTv;

  /**
   * 订单确认中时间
   */
  @NonNull
  public final TextView orderConfirmTvDateTv;

  /**
   * 下单成功时间
   */
  @NonNull
  public final TextView orderPlaceDateTv;

  @NonNull
  public final ImageView orderPlaceImg;

  @NonNull
  public final TextView orderPlaceTv;

  /**
   * The three RelativeLayout containers are required like the leaf views; a container whose
   * visibility is gone still satisfies the lookup, since finding by ID ignores visibility.
   */
  @NonNull
  public final RelativeLayout payResultConfirmLayout;

  @NonNull
  public final RelativeLayout payResultPaymentSuccessLayout;

  @NonNull
  public final RelativeLayout payResultPickUpLayout;

  /**
   * The payresult prefix here is lowercase, while the RelativeLayout fields above use payResult;
   * each field name mirrors its ID, pay_result_* or payresult_*, so code that refers to them must
   * keep the exact case.
   */
  @NonNull
  public final LinearLayout payresultCarRentalLayout;

  @NonNull
  public final ImageView payresultIvIcon;

  @NonNull
  public final LinearLayout payresultTransferLayout;

  /**
   * payresultTvName is the one KTextView in this binding; the other text fields are
   * android.widget.TextView, apart from the countdown widget.
   */
  @NonNull
  public final KTextView payresultTvName;

  @NonNull
  public final TextView payresultTvNotice;

  @NonNull
  public final TextView pickupTimePassengers;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView toPlaceTv;

  @NonNull
  public final TextView tvMomopayTip;

  /**
   * The 29 parameters follow the fields in ASCII order of their names, with payResult before
   * payresult because uppercase sorts first. Most parameters share the type TextView or ImageView,
   * so two swapped arguments still compile; keep this list and the call in bind in the same order.
   */
  public ViewPayResultStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carRentalCarName, @NonNull TextView carRentalDropLocTv,
      @NonNull TextView carRentalDropTimeTv, @NonNull TextView carRentalPickLocTv,
      @NonNull TextView carRentalPickTimeTv, @NonNull TextView earnCreditDateTv,
      @NonNull ImageView earnCreditImg, @NonNull TextView earnCreditTv, @NonNull ImageView endImage,
      @NonNull TextView fromPlaceTv, @NonNull LinearLayout llMomopayTips,
      @NonNull ImageView orderConfirmImg, @NonNull CountdownSecondTextView orderConfirmTv,
      @NonNull TextView orderConfirmTvDateTv, @NonNull TextView orderPlaceDateTv,
      @NonNull ImageView orderPlaceImg, @NonNull TextView orderPlaceTv,
      @NonNull RelativeLayout payResultConfirmLayout,
      @NonNull RelativeLayout payResultPaymentSuccessLayout,
      @NonNull RelativeLayout payResultPickUpLayout,
      @NonNull LinearLayout payresultCarRentalLayout, @NonNull ImageView payresultIvIcon,
      @NonNull LinearLayout payresultTransferLayout, @NonNull KTextView payresultTvName,
      @NonNull TextView payresultTvNotice, @NonNull TextView pickupTimePassengers,
      @NonNull ImageView startImage, @NonNull TextView toPlaceTv, @NonNull TextView tvMomopayTip) {
    // Fields are assigned without checks, and the @NonNull annotations are not enforced at
    // runtime, so only bind guarantees that every view came from a successful lookup.
    this.rootView = rootView;
    this.carRentalCarName = carRentalCarName;
    this.carRentalDropLocTv = carRentalDropLocTv;
    this.carRentalDropTimeTv = carRentalDropTimeTv;
    this.carRentalPickLocTv = carRentalPickLocTv;
    this.carRentalPickTimeTv = carRentalPickTimeTv;
    this.earnCreditDateTv = earnCreditDateTv;
    this.earnCreditImg = earnCreditImg;
    this.earnCreditTv = earnCreditTv;
    this.endImage = endImage;
    this.fromPlaceTv = fromPlaceTv;
    this.llMomopayTips = llMomopayTips;
    this.orderConfirmImg = orderConfirmImg;
    this.orderConfirmTv = orderConfirmTv;
    this.orderConfirmTvDateTv = orderConfirmTvDateTv;
    this.orderPlaceDateTv = orderPlaceDateTv;
    this.orderPlaceImg = orderPlaceImg;
    this.orderPlaceTv = orderPlaceTv;
    this.payResultConfirmLayout = payResultConfirmLayout;
    this.payResultPaymentSuccessLayout = payResultPaymentSuccessLayout;
    this.payResultPickUpLayout = payResultPickUpLayout;
    this.payresultCarRentalLayout = payresultCarRentalLayout;
    this.payresultIvIcon = payresultIvIcon;
    this.payresultTransferLayout = payresultTransferLayout;
    this.payresultTvName = payresultTvName;
    this.payresultTvNotice = payresultTvNotice;
    this.pickupTimePassengers = pickupTimePassengers;
    this.startImage = startImage;
    this.toPlaceTv = toPlaceTv;
    this.tvMomopayTip = tvMomopayTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than View, so callers can use it as a
    // LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static ViewPayResultStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater; the parent, if given, only supplies layout
    // params, and addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pay_result_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from view_pay_result_state; a root from any other layout fails either
   * with the missing-ID exception or at the final cast.
   */
  @NonNull
  public static ViewPayResultStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup and breaks on null, so after the block id holds the
    // first missing ID in alphabetical field order. For example, if both end_image and to_place_tv
    // are absent, end_image is reported because it is checked ninth and to_place_tv twenty-eighth.
    missingId: {
      id = R.id.car_rental_car_name;
      TextView carRentalCarName = ViewBindings.findChildViewById(rootView, id);
      if (carRentalCarName == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_loc_tv;
      TextView carRentalDropLocTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropLocTv == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_time_tv;
      TextView carRentalDropTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropTimeTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_loc_tv;
      TextView carRentalPickLocTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickLocTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_time_tv;
      TextView carRentalPickTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickTimeTv == null) {
        break missingId;
      }

      id = R.id.earn_credit_date_tv;
      TextView earnCreditDateTv = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditDateTv == null) {
        break missingId;
      }

      id = R.id.earn_credit_img;
      ImageView earnCreditImg = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditImg == null) {
        break missingId;
      }

      id = R.id.earn_credit_tv;
      TextView earnCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditTv == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.from_place_tv;
      TextView fromPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (fromPlaceTv == null) {
        break missingId;
      }

      id = R.id.ll_momopay_tips;
      LinearLayout llMomopayTips = ViewBindings.findChildViewById(rootView, id);
      if (llMomopayTips == null) {
        break missingId;
      }

      id = R.id.order_confirm_img;
      ImageView orderConfirmImg = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmImg == null) {
        break missingId;
      }

      id = R.id.order_confirm_tv;
      // Because findChildViewById is generic, a view of another type at order_confirm_tv fails
      // here with ClassCastException, not with the missing-ID message.
      CountdownSecondTextView orderConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTv == null) {
        break missingId;
      }

      id = R.id.order_confirm_tv_date_tv;
      TextView orderConfirmTvDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTvDateTv == null) {
        break missingId;
      }

      id = R.id.order_place_date_tv;
      TextView orderPlaceDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceDateTv == null) {
        break missingId;
      }

      id = R.id.order_place_img;
      ImageView orderPlaceImg = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceImg == null) {
        break missingId;
      }

      id = R.id.order_place_tv;
      TextView orderPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceTv == null) {
        break missingId;
      }

      id = R.id.pay_result_confirm_layout;
      RelativeLayout payResultConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultConfirmLayout == null) {
        break missingId;
      }

      id = R.id.pay_result_payment_success_layout;
      RelativeLayout payResultPaymentSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultPaymentSuccessLayout == null) {
        break missingId;
      }

      id = R.id.pay_result_pick_up_layout;
      RelativeLayout payResultPickUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultPickUpLayout == null) {
        break missingId;
      }

      id = R.id.payresult_car_rental_layout;
      LinearLayout payresultCarRentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (payresultCarRentalLayout == null) {
        break missingId;
      }

      id = R.id.payresult_iv_icon;
      ImageView payresultIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (payresultIvIcon == null) {
        break missingId;
      }

      id = R.id.payresult_transfer_layout;
      LinearLayout payresultTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (payresultTransferLayout == null) {
        break missingId;
      }

      id = R.id.payresult_tv_name;
      KTextView payresultTvName = ViewBindings.findChildViewById(rootView, id);
      if (payresultTvName == null) {
        break missingId;
      }

      id = R.id.payresult_tv_notice;
      TextView payresultTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (payresultTvNotice == null) {
        break missingId;
      }

      id = R.id.pickup_time_passengers;
      TextView pickupTimePassengers = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimePassengers == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.to_place_tv;
      TextView toPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (toPlaceTv == null) {
        break missingId;
      }

      id = R.id.tv_momopay_tip;
      TextView tvMomopayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMomopayTip == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned non-null; the cast throws ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new ViewPayResultStateBinding((LinearLayout) rootView, carRentalCarName,
          carRentalDropLocTv, carRentalDropTimeTv, carRentalPickLocTv, carRentalPickTimeTv,
          earnCreditDateTv, earnCreditImg, earnCreditTv, endImage, fromPlaceTv, llMomopayTips,
          orderConfirmImg, orderConfirmTv, orderConfirmTvDateTv, orderPlaceDateTv, orderPlaceImg,
          orderPlaceTv, payResultConfirmLayout, payResultPaymentSuccessLayout, payResultPickUpLayout,
          payresultCarRentalLayout, payresultIvIcon, payresultTransferLayout, payresultTvName,
          payresultTvNotice, pickupTimePassengers, startImage, toPlaceTv, tvMomopayTip);
    }
    // getResourceName gives a name of the form package:id/entry, so the exception shows which
    // entry of the layout is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
