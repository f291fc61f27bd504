/*
 * Binds model_itinerary_info, which exposes no child views, so the binding carries only its
 * LinearLayout root. inflate creates the layout, and bind wraps the root after a null check.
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

public final class ModelItineraryInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelItineraryInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelItineraryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelItineraryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_itinerary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelItineraryInfoBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView before any cast is
    // tried. A root that is not a LinearLayout instead throws ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelItineraryInfoBinding((LinearLayout) rootView);
  }
}
