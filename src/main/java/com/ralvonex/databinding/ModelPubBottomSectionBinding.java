/*
 * Wraps the inflated model_pub_bottom_section layout, whose root must be a LinearLayout and which
 * binds no child views. Both inflate overloads end in bind, which does the null check and the
 * cast, and callers read the tree back through getRoot.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelPubBottomSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelPubBottomSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubBottomSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubBottomSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.model_pub_bottom_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubBottomSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelPubBottomSectionBinding((LinearLayout) rootView);
  }
}
