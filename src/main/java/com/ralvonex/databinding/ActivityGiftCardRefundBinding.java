/*
 * Binds the gift-card refund screen's layout to typed fields: a title bar, a loading indicator, a
 * RecyclerView, text and price views, and a framed button area. inflate builds the tree and passes
 * it to bind, which resolves nine children by id and throws as soon as one is absent. The root
 * ConstraintLayout is stored twice, as rootView and as rootViewLayout, so both names refer to one
 * object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityGiftCardRefundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout applyRefundLayout;

  @NonNull
  public final TextView applyRefundTv;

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
   * Same object as rootView; bind takes it from a cast of the root rather than from a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootViewLayout;

  /**
   * Typed only as View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View shadowView;

  /**
   * Takes eleven positional parameters stored without checks; the call in bind must keep this
   * order, and it passes the root for both rootView and rootViewLayout.
   */
  public ActivityGiftCardRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout applyRefundLayout, @NonNull TextView applyRefundTv,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull TextView orderTvQuantityTotal,
      @NonNull ConstraintLayout partialRefundNextLayout, @NonNull RecyclerView recyclerView,
      @NonNull PriceView refundTotalPrice, @NonNull ConstraintLayout rootViewLayout,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.applyRefundLayout = applyRefundLayout;
    this.applyRefundTv = applyRefundTv;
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
  public static ActivityGiftCardRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes yield no layout params until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens in the branch below, and a
    // true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_gift_card_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardRefundBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // This cast runs between lookups, only after the first eight children were found, and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.shadow_view;
      // findChildViewById searches the children of rootView, so the root itself never matches this
      // id.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      return new ActivityGiftCardRefundBinding((ConstraintLayout) rootView, applyRefundLayout,
          applyRefundTv, dravoroTitleView, loadIndicatorView, orderTvQuantityTotal,
          partialRefundNextLayout, recyclerView, refundTotalPrice, rootViewLayout, shadowView);
    }
    // Reached only through a break; id still holds the failed lookup's id, for example
    // R.id.shadow_view when every earlier child was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
