/*
 * Wraps a layout whose root is a FnbMapActivityView and does no child lookups: inflate loads the
 * layout, and bind null-checks and casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.FnbMapActivityView;

public final class ModelFnbMapActivityCardBinding implements ViewBinding {
  @NonNull
  public final FnbMapActivityView rootView;

  public ModelFnbMapActivityCardBinding(@NonNull FnbMapActivityView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FnbMapActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbMapActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbMapActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.model_fnb_map_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbMapActivityCardBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so this gives a null root a clear exception before
    // the cast. A non-null root of another type throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelFnbMapActivityCardBinding((FnbMapActivityView) rootView);
  }
}
