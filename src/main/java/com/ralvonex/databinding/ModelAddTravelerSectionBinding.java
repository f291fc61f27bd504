/*
 * Wraps the model_add_traveler_section layout in a binding that exposes only its root, typed as a
 * plain View, so no id lookups or type checks take place.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelAddTravelerSectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelAddTravelerSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAddTravelerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAddTravelerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached by the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_add_traveler_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAddTravelerSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View is accepted here: the cast to View cannot fail, and the only check is the null test
    // above.
    return new ModelAddTravelerSectionBinding((View) rootView);
  }
}
