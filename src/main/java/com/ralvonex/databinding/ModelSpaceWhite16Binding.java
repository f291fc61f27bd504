/*
 * Wraps the model_space_white_16 layout, keeping its root as a plain View, so bind needs no cast
 * and accepts a root of any view class.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelSpaceWhite16Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelSpaceWhite16Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSpaceWhite16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSpaceWhite16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_space_white_16, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSpaceWhite16Binding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView, so without this check a null view would be stored
    // as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelSpaceWhite16Binding(rootView);
  }
}
