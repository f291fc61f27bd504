/*
 * Gives a binding for model_itinerary_info_section whose only field is its ConstraintLayout root;
 * no children are looked up. Both inflate overloads end in bind, which rejects a null root and
 * casts any other root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelItineraryInfoSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ModelItineraryInfoSectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelItineraryInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelItineraryInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws NullPointerException after
    // the layout has already been inflated.
    View root = inflater.inflate(R.layout.model_itinerary_info_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelItineraryInfoSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the supplied root is not a ConstraintLayout.
    return new ModelItineraryInfoSectionBinding((ConstraintLayout) rootView);
  }
}
