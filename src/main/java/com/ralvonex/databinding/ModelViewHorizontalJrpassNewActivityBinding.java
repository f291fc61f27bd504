/*
 * Binds a layout whose root is itself a HorizontalJRPassNewActivityView and exposes that view as
 * the binding root, with no child lookups. Both inflate paths end in bind, which only checks for
 * null and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.modules.jrpass.HorizontalJRPassNewActivityView;

public final class ModelViewHorizontalJrpassNewActivityBinding implements ViewBinding {
  @NonNull
  public final HorizontalJRPassNewActivityView rootView;

  public ModelViewHorizontalJrpassNewActivityBinding(
      @NonNull HorizontalJRPassNewActivityView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalJRPassNewActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelViewHorizontalJrpassNewActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelViewHorizontalJrpassNewActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params; when attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.model_view_horizontal_jrpass_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelViewHorizontalJrpassNewActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is any other view type, so the layout's root
    // must be this custom view.
    return new ModelViewHorizontalJrpassNewActivityBinding(
        (HorizontalJRPassNewActivityView) rootView);
  }
}
