/*
 * Binds the model_pub_ticket_button layout: a LinearLayout root holding a FlowLayout, a
 * description TextView and eight pairs, each a TextView with a LinearLayout. inflate builds the
 * tree from the layout resource and passes it to bind. bind looks up all eighteen children by ID
 * and constructs the binding only when every one is present. Because each field is final and
 * non-null after construction, callers can show, hide or wire any pair without null checks. A
 * layout variant that lacks any of these IDs fails at bind time instead.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ModelPubTicketButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each ...Click or ...Btn TextView below has a ...Layout LinearLayout with the same prefix. The
   * two are looked up separately, so nothing here assumes one contains the other.
   */
  @NonNull
  public final TextView buyItAgainClick;

  @NonNull
  public final LinearLayout buyItAgainLayout;

  @NonNull
  public final TextView cancelBookingClick;

  @NonNull
  public final LinearLayout cancelBookingLayout;

  @NonNull
  public final TextView carRentalDescTv;

  /**
   * Holds this app's own FlowLayout class, found under R.id.flowLayout, which is the only
   * camel-case ID this layout uses.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView refundDetailClick;

  @NonNull
  public final LinearLayout refundDetailLayout;

  @NonNull
  public final TextView sendConfirmationAgainClick;

  @NonNull
  public final LinearLayout sendConfirmationAgainLayout;

  @NonNull
  public final TextView viewLogisticsClickBtn;

  @NonNull
  public final LinearLayout viewLogisticsClickLayout;

  @NonNull
  public final TextView viewRequestClick;

  @NonNull
  public final LinearLayout viewRequestLayout;

  @NonNull
  public final TextView viewReviewClick;

  @NonNull
  public final LinearLayout viewReviewLayout;

  @NonNull
  public final TextView voucherClickBtn;

  @NonNull
  public final LinearLayout voucherClickLayout;

  /**
   * Parameters follow the field order, alphabetical after rootView, and bind passes them in that
   * same order. Many neighbours share a type, so a swapped TextView or LinearLayout argument would
   * still compile; adding a view means keeping the field, parameter and call lists aligned.
   */
  public ModelPubTicketButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyItAgainClick, @NonNull LinearLayout buyItAgainLayout,
      @NonNull TextView cancelBookingClick, @NonNull LinearLayout cancelBookingLayout,
      @NonNull TextView carRentalDescTv, @NonNull FlowLayout flowLayout,
      @NonNull TextView refundDetailClick, @NonNull LinearLayout refundDetailLayout,
      @NonNull TextView sendConfirmationAgainClick,
      @NonNull LinearLayout sendConfirmationAgainLayout, @NonNull TextView viewLogisticsClickBtn,
      @NonNull LinearLayout viewLogisticsClickLayout, @NonNull TextView viewRequestClick,
      @NonNull LinearLayout viewRequestLayout, @NonNull TextView viewReviewClick,
      @NonNull LinearLayout viewReviewLayout, @NonNull TextView voucherClickBtn,
      @NonNull LinearLayout voucherClickLayout) {
    this.rootView = rootView;
    this.buyItAgainClick = buyItAgainClick;
    this.buyItAgainLayout = buyItAgainLayout;
    this.cancelBookingClick = cancelBookingClick;
    this.cancelBookingLayout = cancelBookingLayout;
    this.carRentalDescTv = carRentalDescTv;
    this.flowLayout = flowLayout;
    this.refundDetailClick = refundDetailClick;
    this.refundDetailLayout = refundDetailLayout;
    this.sendConfirmationAgainClick = sendConfirmationAgainClick;
    this.sendConfirmationAgainLayout = sendConfirmationAgainLayout;
    this.viewLogisticsClickBtn = viewLogisticsClickBtn;
    this.viewLogisticsClickLayout = viewLogisticsClickLayout;
    this.viewRequestClick = viewRequestClick;
    this.viewRequestLayout = viewRequestLayout;
    this.viewReviewClick = viewReviewClick;
    this.viewReviewLayout = viewReviewLayout;
    this.voucherClickBtn = voucherClickBtn;
    this.voucherClickLayout = voucherClickLayout;
  }

  /**
   * The return type is LinearLayout rather than View, so callers can use LinearLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubTicketButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubTicketButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens solely in the addView below,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.model_pub_ticket_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubTicketButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // With eighteen lookups, the throw names whichever ID was assigned last. For example, if the
    // first five resolve and flowLayout is absent, id holds R.id.flowLayout and the twelve later
    // IDs are never searched.
    missingId: {
      id = R.id.buy_it_again_click;
      TextView buyItAgainClick = ViewBindings.findChildViewById(rootView, id);
      if (buyItAgainClick == null) {
        break missingId;
      }

      id = R.id.buy_it_again_layout;
      LinearLayout buyItAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyItAgainLayout == null) {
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

      id = R.id.car_rental_desc_tv;
      TextView carRentalDescTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDescTv == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its type from the assignment target. A view of
      // another class under this ID therefore fails with ClassCastException here rather than
      // returning null.
      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.refund_detail_click;
      TextView refundDetailClick = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailClick == null) {
        break missingId;
      }

      id = R.id.refund_detail_layout;
      LinearLayout refundDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailLayout == null) {
        break missingId;
      }

      id = R.id.send_confirmation_again_click;
      TextView sendConfirmationAgainClick = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationAgainClick == null) {
        break missingId;
      }

      id = R.id.send_confirmation_again_layout;
      LinearLayout sendConfirmationAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationAgainLayout == null) {
        break missingId;
      }

      id = R.id.view_logistics_click_btn;
      TextView viewLogisticsClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLogisticsClickBtn == null) {
        break missingId;
      }

      id = R.id.view_logistics_click_layout;
      LinearLayout viewLogisticsClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLogisticsClickLayout == null) {
        break missingId;
      }

      id = R.id.view_request_click;
      TextView viewRequestClick = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestClick == null) {
        break missingId;
      }

      id = R.id.view_request_layout;
      LinearLayout viewRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestLayout == null) {
        break missingId;
      }

      id = R.id.view_review_click;
      TextView viewReviewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewClick == null) {
        break missingId;
      }

      id = R.id.view_review_layout;
      LinearLayout viewReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewLayout == null) {
        break missingId;
      }

      id = R.id.voucher_click_btn;
      TextView voucherClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (voucherClickBtn == null) {
        break missingId;
      }

      id = R.id.voucher_click_layout;
      LinearLayout voucherClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherClickLayout == null) {
        break missingId;
      }

      // This is reached only after all eighteen checks pass. The root is cast without an
      // instanceof check, so a root that is not a LinearLayout throws ClassCastException here even
      // when every child is present.
      return new ModelPubTicketButtonBinding((LinearLayout) rootView, buyItAgainClick,
          buyItAgainLayout, cancelBookingClick, cancelBookingLayout, carRentalDescTv, flowLayout,
          refundDetailClick, refundDetailLayout, sendConfirmationAgainClick,
          sendConfirmationAgainLayout, viewLogisticsClickBtn, viewLogisticsClickLayout,
          viewRequestClick, viewRequestLayout, viewReviewClick, viewReviewLayout, voucherClickBtn,
          voucherClickLayout);
    }
    // The name comes back in package:type/entry form, so the message ends in id/ and the entry
    // name of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
