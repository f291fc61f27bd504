/*
 * Wraps the model_empty_position layout, whose root is a Space and is the only view the binding
 * holds. inflate creates it, optionally adds it to parent, and passes it to bind. bind rejects a
 * null root and casts it to Space.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelEmptyPositionBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ModelEmptyPositionBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEmptyPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEmptyPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_empty_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEmptyPositionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The binding has no children to look up. A root of any type other than Space throws
    // ClassCastException here.
    return new ModelEmptyPositionBinding((Space) rootView);
  }
}
