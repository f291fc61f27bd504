/*
 * Binds a LinearLayout root holding two TextViews, a guide text and a voucher-detail text. The
 * inflate overloads pass the inflated view to bind, which finds both TextViews by ID in order and
 * throws an exception naming the first one it cannot find.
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

public final class ModelVoucherDetailEnteranceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvParadiseGuide;

  @NonNull
  public final TextView tvVoucherDetail;

  public ModelVoucherDetailEnteranceBinding(@NonNull LinearLayout root,
      @NonNull TextView tvParadiseGuide, @NonNull TextView tvVoucherDetail) {
    this.root = root;
    this.tvParadiseGuide = tvParadiseGuide;
    this.tvVoucherDetail = tvVoucherDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVoucherDetailEnteranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherDetailEnteranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent, if any, only lends layout params; attachToParent
    // true with a null parent makes addView below fail.
    View root = inflater.inflate(R.layout.model_voucher_detail_enterance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherDetailEnteranceBinding bind(@NonNull View rootView) {
    int id;
    // If tv_paradise_guide is found but tv_voucher_detail is not, id holds R.id.tv_voucher_detail
    // at the break and the message names that ID.
    missingId: {
      id = R.id.tv_paradise_guide;
      TextView tvParadiseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvParadiseGuide == null) {
        break missingId;
      }

      id = R.id.tv_voucher_detail;
      TextView tvVoucherDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout, even if both
      // children are present.
      return new ModelVoucherDetailEnteranceBinding((LinearLayout) rootView, tvParadiseGuide,
          tvVoucherDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
