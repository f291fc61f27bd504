/*
 * Binds the refund-reason layout to typed references for its root ConstraintLayout, a divider
 * view, an editable description field and two text views. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated root
 * to bind directly. bind resolves all four children before constructing the object, so an instance
 * only exists with every field filled. A missing child raises a NullPointerException naming its
 * resource instead of producing a partial binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelRefundReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final EditText otherDescEt;

  @NonNull
  public final TextView refundReasonTitleTv;

  @NonNull
  public final TextView refundReasonTv;

  public ModelRefundReasonBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull EditText otherDescEt, @NonNull TextView refundReasonTitleTv,
      @NonNull TextView refundReasonTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.otherDescEt = otherDescEt;
    this.refundReasonTitleTv = refundReasonTitleTv;
    this.refundReasonTv = refundReasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Passing parent to the inflater with attachToParent false lets the root's layout parameters be
  // built for that parent without adding it. The add happens below only on request, so parent must
  // be non-null whenever attachToParent is true.
  @NonNull
  public static ModelRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRefundReasonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block holds the only successful exit, so falling out of it means id still holds
    // the lookup that failed. For example, a layout lacking other_desc_et leaves id equal to
    // R.id.other_desc_et, and the message names that resource.
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.other_desc_et;
      EditText otherDescEt = ViewBindings.findChildViewById(rootView, id);
      if (otherDescEt == null) {
        break missingId;
      }

      id = R.id.refund_reason_title_tv;
      TextView refundReasonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundReasonTitleTv == null) {
        break missingId;
      }

      id = R.id.refund_reason_tv;
      TextView refundReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (refundReasonTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new ModelRefundReasonBinding((ConstraintLayout) rootView, lineView, otherDescEt,
          refundReasonTitleTv, refundReasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
