/*
 * Wraps model_jrpass_new_activity, whose root is a JRPassNewActivityView, and exposes it both as
 * rootView and as jrpassActivityView. inflate creates the layout and passes it to bind, which
 * rejects null and casts the root; there are no child views to look up.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.modules.jrpass.JRPassNewActivityView;

public final class ModelJrpassNewActivityBinding implements ViewBinding {
  @NonNull
  public final JRPassNewActivityView rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final JRPassNewActivityView jrpassActivityView;

  public ModelJrpassNewActivityBinding(@NonNull JRPassNewActivityView rootView,
      @NonNull JRPassNewActivityView jrpassActivityView) {
    this.rootView = rootView;
    this.jrpassActivityView = jrpassActivityView;
  }

  @Override
  @NonNull
  public JRPassNewActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelJrpassNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelJrpassNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the return value while
    // giving it layout params from parent.
    View root = inflater.inflate(R.layout.model_jrpass_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelJrpassNewActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a JRPassNewActivityView.
    JRPassNewActivityView view = (JRPassNewActivityView) rootView;
    return new ModelJrpassNewActivityBinding(view, view);
  }
}
