/*
 * Wraps the activity_fnb_reservation_fragment layout, whose root FrameLayout is the only bound
 * view. bind makes no id lookups and exposes that one object both as rootView and as
 * activityLoadFragment.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ActivityFnbReservationFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, not a child of it, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout activityLoadFragment;

  public ActivityFnbReservationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityLoadFragment) {
    this.rootView = rootView;
    this.activityLoadFragment = activityLoadFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFnbReservationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fnb_reservation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFnbReservationFragmentBinding bind(@NonNull View rootView) {
    // There are no lookups here to reject a null root, and casting null yields null without error,
    // so without this check bind would return a binding whose two fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout activityLoadFragment = (FrameLayout) rootView;

    return new ActivityFnbReservationFragmentBinding((FrameLayout) rootView, activityLoadFragment);
  }
}
