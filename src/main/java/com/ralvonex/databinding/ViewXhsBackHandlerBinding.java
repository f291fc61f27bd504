/*
 * Wraps a layout rooted in a LinearLayout and exposes typed references to three child views: two
 * KImageView instances and one TextView from the imported library package. inflate passes the new
 * root to bind, which resolves each ID in order and fails on the first one that finds nothing, so
 * no partly filled binding is returned.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewXhsBackHandlerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView brandLogo;

  @NonNull
  public final KImageView ivRightClose;

  /**
   * This TextView is com.dravoro.ui.textview.TextView, not the Android widget, so the
   * tv_float_notice view must be that type.
   */
  @NonNull
  public final TextView tvFloatNotice;

  public ViewXhsBackHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull KImageView brandLogo, @NonNull KImageView ivRightClose,
      @NonNull TextView tvFloatNotice) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.ivRightClose = ivRightClose;
    this.tvFloatNotice = tvFloatNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXhsBackHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXhsBackHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value handed to bind; the optional addView
    // below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_xhs_back_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXhsBackHandlerBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception after the block names the first missing view, for
    // instance R.id.iv_right_close when brand_logo exists but iv_right_close does not.
    int id;
    missingId: {
      id = R.id.brand_logo;
      KImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_close;
      KImageView ivRightClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRightClose == null) {
        break missingId;
      }

      id = R.id.tv_float_notice;
      TextView tvFloatNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ViewXhsBackHandlerBinding((LinearLayout) rootView, brandLogo, ivRightClose,
          tvFloatNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
