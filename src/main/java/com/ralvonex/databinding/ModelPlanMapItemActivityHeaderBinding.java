/*
 * Binds a header layout that has no named child views. The binding only keeps the inflated root.
 * bind accepts any non-null View without casting it, so unlike the other bindings here, nothing
 * about the layout's content or root type is checked.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

/**
 * The only field is the root. Any contents the header has must be reached through getRoot.
 */
public final class ModelPlanMapItemActivityHeaderBinding implements ViewBinding {
  public final View rootView;

  public ModelPlanMapItemActivityHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPlanMapItemActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPlanMapItemActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the header root. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_plan_map_item_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPlanMapItemActivityHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected here. It is the only failure bind can report, since there is no cast
    // and no lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelPlanMapItemActivityHeaderBinding(rootView);
  }
}
