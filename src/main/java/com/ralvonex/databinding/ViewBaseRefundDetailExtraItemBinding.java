/*
 * Binds the view_base_refund_detail_extra_item layout, whose root is a ConstraintLayout holding a
 * price view, a text view and a text-image view. inflate always creates a new root, adds it to a
 * parent only when asked, and passes that root to bind. bind finds the three children by ID in
 * order and then casts the root to ConstraintLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewBaseRefundDetailExtraItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PriceView refundAmountPriceView;

  @NonNull
  public final TextView refundInfoTv;

  @NonNull
  public final TextImageView refundTitleTv;

  public ViewBaseRefundDetailExtraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PriceView refundAmountPriceView, @NonNull TextView refundInfoTv,
      @NonNull TextImageView refundTitleTv) {
    this.rootView = rootView;
    this.refundAmountPriceView = refundAmountPriceView;
    this.refundInfoTv = refundInfoTv;
    this.refundTitleTv = refundTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseRefundDetailExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseRefundDetailExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching the root, so the addView below decides
    // attachment on its own. A given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_base_refund_detail_extra_item, parent, false);
    // parent is used here only when attachToParent is true, so a null parent works only together
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseRefundDetailExtraItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The children are searched below rootView itself, so they must lie inside the inflated root
      // and not elsewhere in the parent.
      id = R.id.refund_amount_price_view;
      PriceView refundAmountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountPriceView == null) {
        break missingId;
      }

      id = R.id.refund_info_tv;
      TextView refundInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (refundInfoTv == null) {
        break missingId;
      }

      id = R.id.refund_title_tv;
      TextImageView refundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTitleTv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Binding a view of another type throws
      // ClassCastException after all three children were found.
      return new ViewBaseRefundDetailExtraItemBinding((ConstraintLayout) rootView,
          refundAmountPriceView, refundInfoTv, refundTitleTv);
    }
    // id keeps the last assigned lookup, which after a break is the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
