/*
 * Holds the root of the booking section layout with a rounded top; it binds no child views, so
 * bind accepts any non-null root and inflate simply feeds it the new layout root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelBookingSectionRoundTopBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelBookingSectionRoundTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingSectionRoundTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-built layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingSectionRoundTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_booking_section_round_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingSectionRoundTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Nothing else is checked, so a root of any class passes; only null is rejected, with the
      // message rootView.
      throw new NullPointerException("rootView");
    }

    return new ModelBookingSectionRoundTopBinding(rootView);
  }
}
