/*
 * Binds a layout that has no child views needing references, so the binding only keeps the
 * inflated root view and returns it from getRoot.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.cs_mapkit.R;

public final class TransparentDividerModelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TransparentDividerModelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentDividerModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentDividerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.transparent_divider_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentDividerModelBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the constructor stores it without checking.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransparentDividerModelBinding(rootView);
  }
}
