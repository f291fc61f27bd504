/*
 * Binds the activity_add_traveler layout: a ConstraintLayout root with four required children,
 * namely a load indicator, a RecyclerView, a TextView and a LinearLayout. inflate creates the tree
 * unattached, adds it to the parent itself when asked, then calls bind. bind finds each child by
 * id in a fixed order and throws a NullPointerException carrying the resource name of the first
 * one not found. All fields are final and non-null once the binding is built.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityAddTravelerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitClick;

  @NonNull
  public final LinearLayout viewPaymentVoucherLayout;

  /**
   * Only stores the views; no lookup or check happens here.
   */
  public ActivityAddTravelerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadIndicatorView loadIndicatorView, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitClick, @NonNull LinearLayout viewPaymentVoucherLayout) {
    this.rootView = rootView;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
    this.submitClick = submitClick;
    this.viewPaymentVoucherLayout = viewPaymentVoucherLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTravelerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTravelerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned root is the layout's own top view.
    // Attaching, when asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_traveler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTravelerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order: load_indicator_view, recycler_view, submit_click,
    // view_payment_voucher_layout. The first absent one is the one reported.
    missingId: {
      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_click;
      TextView submitClick = ViewBindings.findChildViewById(rootView, id);
      if (submitClick == null) {
        break missingId;
      }

      id = R.id.view_payment_voucher_layout;
      LinearLayout viewPaymentVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentVoucherLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityAddTravelerBinding((ConstraintLayout) rootView, loadIndicatorView,
          recyclerView, submitClick, viewPaymentVoucherLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
