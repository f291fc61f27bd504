/*
 * Binds a layout whose root is itself a HorizontalJRPassActivityView and exposes that view as the
 * binding root, with no child lookups. Both inflate paths end in bind, which only checks for null
 * and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.JRPassModel.HorizontalJRPassActivityView;

public final class ModelViewHorizontalJrpassActivityBinding implements ViewBinding {
  @NonNull
  public final HorizontalJRPassActivityView rootView;

  public ModelViewHorizontalJrpassActivityBinding(@NonNull HorizontalJRPassActivityView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalJRPassActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelViewHorizontalJrpassActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelViewHorizontalJrpassActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout params; addView does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.model_view_horizontal_jrpass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelViewHorizontalJrpassActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is any other view type, so the layout's root
    // must be this custom view.
    return new ModelViewHorizontalJrpassActivityBinding((HorizontalJRPassActivityView) rootView);
  }
}
