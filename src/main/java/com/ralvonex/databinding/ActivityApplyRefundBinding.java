/*
 * Binds the activity_apply_refund layout, holding twelve child views found by id plus the
 * ConstraintLayout root, which is stored twice: as rootView and as rootViewLayout. Callers get a
 * binding from inflate, which inflates the layout detached and passes its root to bind, or from
 * bind directly on an existing tree. bind searches the children in the fixed order of its steps,
 * and the first search that returns null ends the block; the constructor then never runs and a
 * NullPointerException names that id. Fields are final and set once, so a binding refers only to
 * the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ActivityApplyRefundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout applyRefundLayout;

  @NonNull
  public final TextView applyRefundTv;

  @NonNull
  public final TextView fullRefundNextClick;

  @NonNull
  public final FrameLayout fullRefundNextClickLayout;

  @NonNull
  public final LinearLayout fullRefundNextLayout;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final TextView orderTvQuantityTotal;

  @NonNull
  public final ConstraintLayout partialRefundNextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PriceView refundTotalPrice;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootViewLayout;

  @NonNull
  public final View shadowView;

  /**
   * Argument order must match the call in bind; several arguments share a type, so swapping two of
   * them still compiles but binds the wrong view to a field.
   */
  public ActivityApplyRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout applyRefundLayout, @NonNull TextView applyRefundTv,
      @NonNull TextView fullRefundNextClick, @NonNull FrameLayout fullRefundNextClickLayout,
      @NonNull LinearLayout fullRefundNextLayout, @NonNull DravoroTitleView dravoroTitleView,
      @NonNull LoadIndicatorView loadIndicatorView, @NonNull TextView orderTvQuantityTotal,
      @NonNull ConstraintLayout partialRefundNextLayout, @NonNull RecyclerView recyclerView,
      @NonNull PriceView refundTotalPrice, @NonNull ConstraintLayout rootViewLayout,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.applyRefundLayout = applyRefundLayout;
    this.applyRefundTv = applyRefundTv;
    this.fullRefundNextClick = fullRefundNextClick;
    this.fullRefundNextClickLayout = fullRefundNextClickLayout;
    this.fullRefundNextLayout = fullRefundNextLayout;
    this.dravoroTitleView = dravoroTitleView;
    this.loadIndicatorView = loadIndicatorView;
    this.orderTvQuantityTotal = orderTvQuantityTotal;
    this.partialRefundNextLayout = partialRefundNextLayout;
    this.recyclerView = recyclerView;
    this.refundTotalPrice = refundTotalPrice;
    this.rootViewLayout = rootViewLayout;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; a true
    // attachToParent then calls addView on parent and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_apply_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyRefundBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // findChildViewById checks only views below rootView, so the root itself can never match an
      // id here; a root that is not a ViewGroup makes every lookup return null, and this first id
      // is reported.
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

      id = R.id.full_refund_next_click;
      TextView fullRefundNextClick = ViewBindings.findChildViewById(rootView, id);
      if (fullRefundNextClick == null) {
        break missingId;
      }

      id = R.id.full_refund_next_click_layout;
      FrameLayout fullRefundNextClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullRefundNextClickLayout == null) {
        break missingId;
      }

      id = R.id.full_refund_next_layout;
      LinearLayout fullRefundNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullRefundNextLayout == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.order_tv_quantity_total;
      TextView orderTvQuantityTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTvQuantityTotal == null) {
        break missingId;
      }

      id = R.id.partial_refund_next_layout;
      ConstraintLayout partialRefundNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (partialRefundNextLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refund_total_price;
      PriceView refundTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalPrice == null) {
        break missingId;
      }

      // A cast, not a lookup: it cannot reach the exception path, but it throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Example: with partial_refund_next_layout absent, the eight lookups before it succeed, id
      // keeps R.id.partial_refund_next_layout, and recycler_view, refund_total_price and
      // shadow_view are never searched.
      return new ActivityApplyRefundBinding((ConstraintLayout) rootView, applyRefundLayout,
          applyRefundTv, fullRefundNextClick, fullRefundNextClickLayout, fullRefundNextLayout,
          dravoroTitleView, loadIndicatorView, orderTvQuantityTotal, partialRefundNextLayout,
          recyclerView, refundTotalPrice, rootViewLayout, shadowView);
    }
    // Runs only after a break; id holds the failing id, and getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
