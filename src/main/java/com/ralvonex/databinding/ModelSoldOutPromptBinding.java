/*
 * Wraps the model_sold_out_prompt layout, whose only bound view is its FrameLayout root. The
 * inflate overloads build the layout and hand the root to bind, which checks it for null and casts
 * it.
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

public final class ModelSoldOutPromptBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ModelSoldOutPromptBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSoldOutPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSoldOutPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the result is the layout root rather than parent; parent
    // receives it through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.model_sold_out_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSoldOutPromptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelSoldOutPromptBinding((FrameLayout) rootView);
  }
}
