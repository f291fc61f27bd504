/*
 * Binds model_natch_diveder: a FrameLayout root with two required child views, dash_line_view and
 * shadow_view. inflate creates the layout and calls bind, which finds both children by ID and
 * returns the binding, or throws a NullPointerException naming the first one not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelNatchDivederBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View dashLineView;

  @NonNull
  public final View shadowView;

  public ModelNatchDivederBinding(@NonNull FrameLayout rootView, @NonNull View dashLineView,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.dashLineView = dashLineView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNatchDivederBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNatchDivederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root gets layout params from parent but is attached only if attachToParent is
    // true, so bind gets the root and not parent.
    View root = inflater.inflate(R.layout.model_natch_diveder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNatchDivederBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dash_line_view;
      // Both children are typed as plain View, so any widget type under these IDs binds without a
      // ClassCastException.
      View dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      // Searched only after dash_line_view was found; if both are absent, the message names
      // dash_line_view.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ModelNatchDivederBinding((FrameLayout) rootView, dashLineView, shadowView);
    }
    // id still holds the ID whose lookup failed, and its full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
