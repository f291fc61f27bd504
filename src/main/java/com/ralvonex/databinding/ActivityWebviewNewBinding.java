/*
 * Binds the activity_webview_new layout, whose only required view is a FrameLayout below the
 * ConstraintLayout root. bind does a single lookup, so it throws directly instead of breaking out
 * of a labeled block. inflate builds the layout and passes its root to bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityWebviewNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFl;

  public ActivityWebviewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFl) {
    this.rootView = rootView;
    this.containerFl = containerFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, happens before bind. If the container is missing, the view is still
   * added to parent when the exception is thrown.
   */
  @NonNull
  public static ActivityWebviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewNewBinding bind(@NonNull View rootView) {
    // findChildViewById searches only the root's descendants, so the root cannot be found by this
    // id even if it carries it.
    int id = R.id.containerFl;
    FrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
    if (containerFl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root comes after the child check. A missing container is reported before a root
    // that is not a ConstraintLayout.
    return new ActivityWebviewNewBinding((ConstraintLayout) rootView, containerFl);
  }
}
