/*
 * Wraps the model_container_divider layout. Its root is the only view the binding holds and is
 * kept as a plain View, so any root type is accepted. inflate creates it, optionally adds it to
 * parent, and passes it to bind, which checks only for a null root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelContainerDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelContainerDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContainerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContainerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_container_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContainerDividerBinding bind(@NonNull View rootView) {
    // There are no child IDs to look up, so a null root is the only failure bind reports, as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelContainerDividerBinding(rootView);
  }
}
