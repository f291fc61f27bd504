/*
 * Wraps model_jrpass_activity, whose root is itself a JRPassActivityView, so the binding holds
 * that one view under two names. inflate builds the layout and forwards it to bind, which checks
 * for null and casts; no child lookups are made, so binding can fail only on a null or wrongly
 * typed root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.JRPassModel.JRPassActivityView;

public final class ModelJrpassActivityBinding implements ViewBinding {
  @NonNull
  public final JRPassActivityView rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final JRPassActivityView jrpassActivityView;

  public ModelJrpassActivityBinding(@NonNull JRPassActivityView rootView,
      @NonNull JRPassActivityView jrpassActivityView) {
    this.rootView = rootView;
    this.jrpassActivityView = jrpassActivityView;
  }

  @Override
  @NonNull
  public JRPassActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelJrpassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelJrpassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_jrpass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelJrpassActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    JRPassActivityView view = (JRPassActivityView) rootView;
    return new ModelJrpassActivityBinding(view, view);
  }
}
