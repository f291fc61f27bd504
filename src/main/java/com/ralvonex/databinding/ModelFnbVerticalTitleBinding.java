/*
 * Binds the model_fnb_vertical_title layout, whose only view is a TextView root. The holder
 * therefore has no child fields and no missing-id path. Both inflate overloads end in bind, which
 * wraps the root after a null check.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFnbVerticalTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ModelFnbVerticalTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVerticalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and addView needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_fnb_vertical_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalTitleBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ModelFnbVerticalTitleBinding((TextView) rootView);
  }
}
