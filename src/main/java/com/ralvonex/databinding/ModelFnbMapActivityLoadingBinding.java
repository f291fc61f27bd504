/*
 * Wraps a layout whose FrameLayout root is exposed as is; no children are looked up, so bind only
 * null-checks and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFnbMapActivityLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ModelFnbMapActivityLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbMapActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbMapActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sets the layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.model_fnb_map_activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbMapActivityLoadingBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at runtime; a root that is not
    // a FrameLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelFnbMapActivityLoadingBinding((FrameLayout) rootView);
  }
}
