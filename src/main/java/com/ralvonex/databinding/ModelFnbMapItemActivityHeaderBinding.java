/*
 * Wraps a layout whose root is a plain View, kept without any cast or child lookup; inflate loads
 * it, and bind stores it after a null check.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFnbMapItemActivityHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelFnbMapItemActivityHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbMapItemActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbMapItemActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.model_fnb_map_item_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbMapItemActivityHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here; any View type is
    // accepted, since the root is never cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelFnbMapItemActivityHeaderBinding(rootView);
  }
}
