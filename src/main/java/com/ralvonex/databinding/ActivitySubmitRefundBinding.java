/*
 * Holds typed references to the views of the activity_submit_refund layout: a ConstraintLayout
 * root and twenty-three child views, among them platform widgets, a ConstraintLayout Group and
 * several custom view classes. An instance comes from inflate, which inflates the layout and
 * passes the new root to bind, or from bind on a root that is already inflated. bind looks the
 * children up one at a time in a fixed order and stops at the first one that is absent, so a
 * returned instance holds all twenty-three views and a failed bind reports only one missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.dravoro.base_library.views.TextImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.SubmitRefundDetailView;

public final class ActivitySubmitRefundBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given, so the layout's top-level
   * element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout applyRefundLayout;

  @NonNull
  public final ImageView applyRefundLoading;

  @NonNull
  public final ImageView applyRefundRetry;

  @NonNull
  public final TextView applyRefundTv;

  @NonNull
  public final LinearLayout currentBookingLayout;

  @NonNull
  public final TextView currentBookingTv;

  @NonNull
  public final TextView editClickTv;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references;
   * it sits in the hierarchy and is found by id like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout handingFeeLayout;

  @NonNull
  public final TextImageView handingFeeTitleTv;

  @NonNull
  public final PriceView handingPriceView;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  /**
   * Typed as a plain View, so the lookup succeeds for any kind of view that carries this id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final ConstraintLayout priceUnitLayout;

  @NonNull
  public final TextView refundGuoLvHint;

  @NonNull
  public final PriceView refundTotalPrice;

  @NonNull
  public final TextView refundUnitTitleTv;

  @NonNull
  public final TextView refundUnitTv;

  /**
   * A custom view class from the app's view package; the lookup below only needs its id and class
   * to match the layout.
   */
  @NonNull
  public final SubmitRefundDetailView submitRefundDetailView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalPriceView;

  @NonNull
  public final TextView viewRefundPoliceTv;

  /**
   * Stores the twenty-three views in the order given and checks nothing; the argument order must
   * match the field order, since several neighbouring parameters share a type (for example ten
   * TextView parameters) and a swap would still compile.
   */
  public ActivitySubmitRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout applyRefundLayout, @NonNull ImageView applyRefundLoading,
      @NonNull ImageView applyRefundRetry, @NonNull TextView applyRefundTv,
      @NonNull LinearLayout currentBookingLayout, @NonNull TextView currentBookingTv,
      @NonNull TextView editClickTv, @NonNull Group group,
      @NonNull LinearLayout handingFeeLayout, @NonNull TextImageView handingFeeTitleTv,
      @NonNull PriceView handingPriceView, @NonNull DravoroTitleView dravoroTitleView,
      @NonNull View lineView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull ConstraintLayout priceUnitLayout, @NonNull TextView refundGuoLvHint,
      @NonNull PriceView refundTotalPrice, @NonNull TextView refundUnitTitleTv,
      @NonNull TextView refundUnitTv, @NonNull SubmitRefundDetailView submitRefundDetailView,
      @NonNull TextView titleTv, @NonNull TextView totalPriceView,
      @NonNull TextView viewRefundPoliceTv) {
    this.rootView = rootView;
    this.applyRefundLayout = applyRefundLayout;
    this.applyRefundLoading = applyRefundLoading;
    this.applyRefundRetry = applyRefundRetry;
    this.applyRefundTv = applyRefundTv;
    this.currentBookingLayout = currentBookingLayout;
    this.currentBookingTv = currentBookingTv;
    this.editClickTv = editClickTv;
    this.group = group;
    this.handingFeeLayout = handingFeeLayout;
    this.handingFeeTitleTv = handingFeeTitleTv;
    this.handingPriceView = handingPriceView;
    this.dravoroTitleView = dravoroTitleView;
    this.lineView = lineView;
    this.loadIndicatorView = loadIndicatorView;
    this.priceUnitLayout = priceUnitLayout;
    this.refundGuoLvHint = refundGuoLvHint;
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
    return rootView;
  }

  @NonNull
  public static ActivitySubmitRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, because the parent still
    // supplies layout params and inflating with true would return the parent instead of the new
    // root that bind needs. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_submit_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitRefundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if the group view is absent, the seven lookups before it succeed, the eighth breaks
    // out and the fifteen after it never run.
    missingId: {
      id = R.id.apply_refund_layout;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches; the result is assigned to the declared type without any check.
      FrameLayout applyRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyRefundLayout == null) {
        break missingId;
      }

      id = R.id.apply_refund_loading;
      ImageView applyRefundLoading = ViewBindings.findChildViewById(rootView, id);
      if (applyRefundLoading == null) {
        break missingId;
      }

      id = R.id.apply_refund_retry;
      ImageView applyRefundRetry = ViewBindings.findChildViewById(rootView, id);
      if (applyRefundRetry == null) {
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

      // The Group is checked like the other views, so a layout without it fails here even though a
      // Group draws nothing.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.handing_fee_layout;
      LinearLayout handingFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (handingFeeLayout == null) {
        break missingId;
      }

      id = R.id.handing_fee_title_tv;
      TextImageView handingFeeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (handingFeeTitleTv == null) {
        break missingId;
      }

      id = R.id.handing_price_view;
      PriceView handingPriceView = ViewBindings.findChildViewById(rootView, id);
      if (handingPriceView == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      // Lookup order here follows the constructor's parameter order, which decides which missing
      // view is reported first when several are absent.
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

      id = R.id.refund_guo_lv_hint;
      TextView refundGuoLvHint = ViewBindings.findChildViewById(rootView, id);
      if (refundGuoLvHint == null) {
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

      // Reached only when all twenty-three lookups succeeded; the cast throws ClassCastException
      // if the root view is not a ConstraintLayout.
      return new ActivitySubmitRefundBinding((ConstraintLayout) rootView, applyRefundLayout,
          applyRefundLoading, applyRefundRetry, applyRefundTv, currentBookingLayout,
          currentBookingTv, editClickTv, group, handingFeeLayout, handingFeeTitleTv,
          handingPriceView, dravoroTitleView, lineView, loadIndicatorView, priceUnitLayout,
          refundGuoLvHint, refundTotalPrice, refundUnitTitleTv, refundUnitTv,
          submitRefundDetailView, titleTv, totalPriceView, viewRefundPoliceTv);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name, for example one ending in id/group.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that the @NonNull return holds; the message names only
    // the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
