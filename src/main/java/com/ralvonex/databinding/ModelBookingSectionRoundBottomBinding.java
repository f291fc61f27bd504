/*
 * Holds the root of the booking section layout with a rounded bottom; no child views are bound, so
 * the object is just the inflated or supplied root after a null check.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelBookingSectionRoundBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelBookingSectionRoundBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingSectionRoundBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingSectionRoundBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root itself; parent only informs its
    // layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_booking_section_round_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingSectionRoundBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelBookingSectionRoundBottomBinding(rootView);
  }
}
