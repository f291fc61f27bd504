/*
 * Binds a LinearLayout root that contains one LinearLayout with the shadow_view ID. Inflation ends
 * in bind, which finds that child or throws an exception naming the missing ID.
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

import com.ralvonex.R;

public final class ModelVoucherDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout shadowView;

  public ModelVoucherDividerBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout shadowView) {
    this.root = root;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVoucherDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.model_voucher_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shadow_view;
      // Only the children of rootView and their descendants are searched, so a root that is not a
      // ViewGroup yields null here and leads to the missing-ID exception.
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even once
      // shadow_view has been found.
      return new ModelVoucherDividerBinding((LinearLayout) rootView, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
