/*
 * Wraps a layout whose root view is a KScheduledTimeHorizontalView and gives typed access to it.
 * Both inflate overloads load the layout and pass the root to bind, which checks for null and
 * casts it, so every path ends in the single constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.KScheduledTimeHorizontalView;

public final class ModelFnbEventDetailsReservationTimeDiscountBinding implements ViewBinding {
  @NonNull
  public final KScheduledTimeHorizontalView rootView;

  public ModelFnbEventDetailsReservationTimeDiscountBinding(
      @NonNull KScheduledTimeHorizontalView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KScheduledTimeHorizontalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsReservationTimeDiscountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsReservationTimeDiscountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent without adding the view; attachToParent true needs a non-null parent, because the
    // next lines call addView on it.
    View root = inflater.inflate(R.layout.model_fnb_event_details_reservation_time_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsReservationTimeDiscountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelFnbEventDetailsReservationTimeDiscountBinding((KScheduledTimeHorizontalView) rootView);
  }
}
