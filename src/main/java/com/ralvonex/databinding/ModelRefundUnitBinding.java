/*
 * Binds the refund-unit layout, a LinearLayout root holding seven required children: status image
 * and text, time, message and unit text views, a nested LinearLayout, and a RefundUnitDetailView.
 * Both inflate overloads route through bind, which resolves the children in a fixed order and only
 * then builds the holder. Every field is therefore non-null once an instance exists. If one child
 * is absent, bind throws a NullPointerException carrying that child's resource name rather than
 * returning a partial binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.adapter.refundDetail.RefundUnitDetailView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelRefundUnitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView refundMessageTv;

  @NonNull
  public final ImageView refundStatusImage;

  @NonNull
  public final TextView refundStatusTv;

  @NonNull
  public final TextView refundTimeTv;

  // Typed as the project's RefundUnitDetailView, so the view under refund_unit_detail_view must be
  // that class or a subclass. The generic lookup result is cast on assignment in bind, so a view
  // of another class fails there with ClassCastException.
  @NonNull
  public final RefundUnitDetailView refundUnitDetailView;

  @NonNull
  public final LinearLayout refundUnitLayout;

  @NonNull
  public final TextView refundUnitTv;

  public ModelRefundUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView refundMessageTv, @NonNull ImageView refundStatusImage,
      @NonNull TextView refundStatusTv, @NonNull TextView refundTimeTv,
      @NonNull RefundUnitDetailView refundUnitDetailView,
      @NonNull LinearLayout refundUnitLayout, @NonNull TextView refundUnitTv) {
    this.rootView = rootView;
    this.refundMessageTv = refundMessageTv;
    this.refundStatusImage = refundStatusImage;
    this.refundStatusTv = refundStatusTv;
    this.refundTimeTv = refundTimeTv;
    this.refundUnitDetailView = refundUnitDetailView;
    this.refundUnitLayout = refundUnitLayout;
    this.refundUnitTv = refundUnitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRefundUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-specific layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRefundUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_refund_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRefundUnitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The lookups run in declaration order, so when several children are missing only the first in
    // this sequence is reported. For example, with both refund_status_tv and refund_unit_tv
    // absent, the exception names refund_status_tv.
    missingId: {
      id = R.id.refund_message_tv;
      TextView refundMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (refundMessageTv == null) {
        break missingId;
      }

      id = R.id.refund_status_image;
      ImageView refundStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusImage == null) {
        break missingId;
      }

      id = R.id.refund_status_tv;
      TextView refundStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusTv == null) {
        break missingId;
      }

      id = R.id.refund_time_tv;
      TextView refundTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTimeTv == null) {
        break missingId;
      }

      id = R.id.refund_unit_detail_view;
      RefundUnitDetailView refundUnitDetailView = ViewBindings.findChildViewById(rootView, id);
      if (refundUnitDetailView == null) {
        break missingId;
      }

      id = R.id.refund_unit_layout;
      LinearLayout refundUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundUnitLayout == null) {
        break missingId;
      }

      id = R.id.refund_unit_tv;
      TextView refundUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (refundUnitTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type; the cast is checked only
      // after all seven children were found.
      return new ModelRefundUnitBinding((LinearLayout) rootView, refundMessageTv, refundStatusImage,
          refundStatusTv, refundTimeTv, refundUnitDetailView, refundUnitLayout, refundUnitTv);
    }
    // id is always assigned when control reaches here, because every break follows an assignment.
    // getResourceName expands it to the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
