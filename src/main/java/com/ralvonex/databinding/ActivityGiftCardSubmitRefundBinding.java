/*
 * Binds the gift-card refund submission screen to typed fields covering a title bar, a loading
 * indicator, several text views, a price view, a custom detail view and a constraint Group. Both
 * inflate overloads end in bind, which finds seventeen children by id in declaration order. bind
 * throws on the first missing child, so a binding it returns holds every view. The root is kept
 * only in rootView.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.SubmitRefundDetailView;

public final class ActivityGiftCardSubmitRefundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout applyRefundLayout;

  @NonNull
  public final TextView applyRefundTv;

  @NonNull
  public final LinearLayout currentBookingLayout;

  @NonNull
  public final TextView currentBookingTv;

  @NonNull
  public final TextView editClickTv;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  /**
   * Plain View with no subclass requirement; any view under this id passes bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final ConstraintLayout priceUnitLayout;

  @NonNull
  public final PriceView refundTotalPrice;

  @NonNull
  public final TextView refundUnitTitleTv;

  @NonNull
  public final TextView refundUnitTv;

  /**
   * Custom view from the app's own view package; bind casts the found view to it, so the layout
   * must declare this class or a subclass.
   */
  @NonNull
  public final SubmitRefundDetailView submitRefundDetailView;

  @NonNull
  public final TextView titleTv;

  /**
   * A TextView, distinct from refundTotalPrice, which is the PriceView.
   */
  @NonNull
  public final TextView totalPriceView;

  @NonNull
  public final TextView viewRefundPoliceTv;

  /**
   * Eighteen positional parameters; swapping two of the same type, such as titleTv and
   * totalPriceView, would compile yet wire the wrong views, so the call in bind must match this
   * order.
   */
  public ActivityGiftCardSubmitRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout applyRefundLayout, @NonNull TextView applyRefundTv,
      @NonNull LinearLayout currentBookingLayout, @NonNull TextView currentBookingTv,
      @NonNull TextView editClickTv, @NonNull Group group, @NonNull DravoroTitleView dravoroTitleView,
      @NonNull View lineView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull ConstraintLayout priceUnitLayout, @NonNull PriceView refundTotalPrice,
      @NonNull TextView refundUnitTitleTv, @NonNull TextView refundUnitTv,
      @NonNull SubmitRefundDetailView submitRefundDetailView, @NonNull TextView titleTv,
      @NonNull TextView totalPriceView, @NonNull TextView viewRefundPoliceTv) {
    this.rootView = rootView;
    this.applyRefundLayout = applyRefundLayout;
    this.applyRefundTv = applyRefundTv;
    this.currentBookingLayout = currentBookingLayout;
    this.currentBookingTv = currentBookingTv;
    this.editClickTv = editClickTv;
    this.group = group;
    this.dravoroTitleView = dravoroTitleView;
    this.lineView = lineView;
    this.loadIndicatorView = loadIndicatorView;
    this.priceUnitLayout = priceUnitLayout;
    this.refundTotalPrice = refundTotalPrice;
    this.refundUnitTitleTv = refundUnitTitleTv;
    this.refundUnitTv = refundUnitTv;
    this.submitRefundDetailView = submitRefundDetailView;
    this.titleTv = titleTv;
    this.totalPriceView = totalPriceView;
    this.viewRefundPoliceTv = viewRefundPoliceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that inflate created, ready for setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardSubmitRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent, the root's layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardSubmitRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_card_submit_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardSubmitRefundBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, which decides the error: with group and titleTv both missing,
      // the message names group because its check comes first.
      id = R.id.apply_refund_layout;
      FrameLayout applyRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyRefundLayout == null) {
        break missingId;
      }

      id = R.id.apply_refund_tv;
      TextView applyRefundTv = ViewBindings.findChildViewById(rootView, id);
      if (applyRefundTv == null) {
        break missingId;
      }

      id = R.id.current_booking_layout;
      LinearLayout currentBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentBookingLayout == null) {
        break missingId;
      }

      id = R.id.current_booking_tv;
      TextView currentBookingTv = ViewBindings.findChildViewById(rootView, id);
      if (currentBookingTv == null) {
        break missingId;
      }

      id = R.id.edit_click_tv;
      TextView editClickTv = ViewBindings.findChildViewById(rootView, id);
      if (editClickTv == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.price_unit_layout;
      ConstraintLayout priceUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitLayout == null) {
        break missingId;
      }

      id = R.id.refund_total_price;
      PriceView refundTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalPrice == null) {
        break missingId;
      }

      id = R.id.refund_unit_title_tv;
      TextView refundUnitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundUnitTitleTv == null) {
        break missingId;
      }

      id = R.id.refund_unit_tv;
      TextView refundUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (refundUnitTv == null) {
        break missingId;
      }

      id = R.id.submit_refund_detail_view;
      // The found view is cast to SubmitRefundDetailView through the generic return, so a
      // different class under this id throws ClassCastException instead of breaking out.
      SubmitRefundDetailView submitRefundDetailView = ViewBindings.findChildViewById(rootView, id);
      if (submitRefundDetailView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_price_view;
      TextView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.view_refund_police_tv;
      TextView viewRefundPoliceTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRefundPoliceTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast here throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityGiftCardSubmitRefundBinding((ConstraintLayout) rootView, applyRefundLayout,
          applyRefundTv, currentBookingLayout, currentBookingTv, editClickTv, group, dravoroTitleView,
          lineView, loadIndicatorView, priceUnitLayout, refundTotalPrice, refundUnitTitleTv,
          refundUnitTv, submitRefundDetailView, titleTv, totalPriceView, viewRefundPoliceTv);
    }
    // id holds the last value assigned, the one whose lookup returned null, and getResourceName
    // expands it to package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException, not an InflateException, so a handler catching only
    // InflateException will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
