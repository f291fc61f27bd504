/*
 * Inflates the order_detail_jv_insurance_item layout and binds its ConstraintLayout root and seven
 * text views to final fields. Both inflate overloads finish in bind. bind looks up every child by
 * ID in a fixed order and builds the binding only once all seven are found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class OrderDetailJvInsuranceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every text field here is the TextView imported from com.dravoro.ui.textview, not
   * android.widget.TextView. The assignment in bind casts each found view to that class, so a view
   * of another class under the same ID throws ClassCastException.
   */
  @NonNull
  public final TextView claimTv;

  @NonNull
  public final TextView expiredClaimDateTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tncDescTv;

  @NonNull
  public final TextView tncTv;

  public OrderDetailJvInsuranceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView claimTv, @NonNull TextView expiredClaimDateTv, @NonNull TextView statusTv,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv, @NonNull TextView tncDescTv,
      @NonNull TextView tncTv) {
    this.rootView = rootView;
    this.claimTv = claimTv;
    this.expiredClaimDateTv = expiredClaimDateTv;
    this.statusTv = statusTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.tncDescTv = tncDescTv;
    this.tncTv = tncTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailJvInsuranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailJvInsuranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. A true attachToParent is handled by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.order_detail_jv_insurance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailJvInsuranceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the order claimTv, expiredClaimDateTv, statusTv, subTitleTv, titleTv,
    // tncDescTv, tncTv. id is updated before each one, so if several views are absent, only the
    // first in this order is named in the exception.
    missingId: {
      id = R.id.claimTv;
      TextView claimTv = ViewBindings.findChildViewById(rootView, id);
      if (claimTv == null) {
        break missingId;
      }

      id = R.id.expiredClaimDateTv;
      TextView expiredClaimDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expiredClaimDateTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tncDescTv;
      TextView tncDescTv = ViewBindings.findChildViewById(rootView, id);
      if (tncDescTv == null) {
        break missingId;
      }

      id = R.id.tncTv;
      TextView tncTv = ViewBindings.findChildViewById(rootView, id);
      if (tncTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new OrderDetailJvInsuranceItemBinding((ConstraintLayout) rootView, claimTv,
          expiredClaimDateTv, statusTv, subTitleTv, titleTv, tncDescTv, tncTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
