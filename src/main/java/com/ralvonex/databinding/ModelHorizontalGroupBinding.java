/*
 * Wraps the model_horizontal_group layout, whose root view is a HorizontalGroupView and is the
 * only reference kept. Inflating goes through bind, which rejects null and casts the root without
 * searching for any children.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.HorizontalGroupView;

public final class ModelHorizontalGroupBinding implements ViewBinding {
  @NonNull
  public final HorizontalGroupView rootView;

  public ModelHorizontalGroupBinding(@NonNull HorizontalGroupView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHorizontalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHorizontalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_horizontal_group, parent, false);
    // Attaching after inflation, rather than inside inflate, keeps the returned view the layout
    // root; a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHorizontalGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ModelHorizontalGroupBinding((HorizontalGroupView) rootView);
  }
}
