/*
 * Wraps a layout whose root is a plain View with no children bound; inflate loads it, and bind
 * only checks for null before storing it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFnbEventDetailsSpaceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelFnbEventDetailsSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.model_fnb_event_details_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsSpaceBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // argument into an exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelFnbEventDetailsSpaceBinding(rootView);
  }
}
