/*
 * Wraps the header divider layout, a single LinearLayout root with no child views kept. inflate
 * creates it unattached, optionally adds it to a parent, and hands it to bind, which checks for
 * null and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewVoucherHeaderDividerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewVoucherHeaderDividerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherHeaderDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherHeaderDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params here. Adding to the parent
    // happens separately below.
    View root = inflater.inflate(R.layout.view_voucher_header_divider, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. A null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherHeaderDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a LinearLayout causes a ClassCastException rather than a binding.
    return new ViewVoucherHeaderDividerBinding((LinearLayout) rootView);
  }
}
