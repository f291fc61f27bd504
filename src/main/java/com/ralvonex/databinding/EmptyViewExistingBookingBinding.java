/*
 * Wraps the empty_view_existing_booking layout, whose only bound view is its LinearLayout root. No
 * children are looked up, so bind succeeds for any LinearLayout root and fails only on a null root
 * or a root of another type.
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

public final class EmptyViewExistingBookingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EmptyViewExistingBookingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewExistingBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewExistingBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters and attaches only through addView. With
    // attachToParent set to true, parent must be non-null.
    View root = inflater.inflate(R.layout.empty_view_existing_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewExistingBookingBinding bind(@NonNull View rootView) {
    // Turns a null root into an exception labelled "rootView" before the cast. A non-null root of
    // another type instead fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyViewExistingBookingBinding((LinearLayout) rootView);
  }
}
