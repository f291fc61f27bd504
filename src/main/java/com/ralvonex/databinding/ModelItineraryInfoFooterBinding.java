/*
 * Wraps the root of model_itinerary_info_footer, a LinearLayout with no child views bound, so bind
 * only checks and casts the root and never looks anything up.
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

public final class ModelItineraryInfoFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelItineraryInfoFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelItineraryInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelItineraryInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below. The inflater itself never attaches, so the
    // returned root is always the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.model_itinerary_info_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelItineraryInfoFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast to LinearLayout is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelItineraryInfoFooterBinding((LinearLayout) rootView);
  }
}
