/*
 * Wraps an inflated model_poi_line layout whose root is a LinearLayout, giving typed access to
 * that root and to no child views. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which rejects null and casts
 * the view.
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

public final class ModelPoiLineBinding implements ViewBinding {
  public final LinearLayout root;

  public ModelPoiLineBinding(LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelPoiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPoiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching is done
    // by the next step.
    View root = inflater.inflate(R.layout.model_poi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPoiLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelPoiLineBinding((LinearLayout) rootView);
  }
}
