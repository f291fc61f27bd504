/*
 * Wraps the entrance divider layout, whose root is a LinearLayout with no child views kept. Both
 * inflate overloads create the layout unattached and pass the result to bind, which only checks
 * for null and casts.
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

public final class ViewVoucherEntranceDividerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewVoucherEntranceDividerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherEntranceDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherEntranceDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent, if given, only supplies layout params. Attaching
    // is left to the explicit addView step.
    View root = inflater.inflate(R.layout.view_voucher_entrance_divider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherEntranceDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new ViewVoucherEntranceDividerBinding((LinearLayout) rootView);
  }
}
