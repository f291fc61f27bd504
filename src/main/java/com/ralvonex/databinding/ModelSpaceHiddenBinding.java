/*
 * Wraps the model_space_hidden layout, a single Space root with no child views to look up; inflate
 * feeds bind, which rejects a null view and casts it to Space.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelSpaceHiddenBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ModelSpaceHiddenBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSpaceHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSpaceHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_space_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSpaceHiddenBinding bind(@NonNull View rootView) {
    // Casting null to Space would succeed silently and store a null root, so this explicit check
    // is what makes a null argument fail, with rootView in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with ClassCastException.
    return new ModelSpaceHiddenBinding((Space) rootView);
  }
}
