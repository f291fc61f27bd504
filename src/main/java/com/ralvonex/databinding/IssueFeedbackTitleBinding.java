/*
 * Binds the issue feedback title layout, a ConstraintLayout root with a close ImageView, to typed
 * fields. Both inflate overloads end in bind, which requires that ImageView.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class IssueFeedbackTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  public IssueFeedbackTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueFeedbackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without any
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueFeedbackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; if attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.issue_feedback_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueFeedbackTitleBinding bind(@NonNull View rootView) {
    int id = R.id.close;
    // Looked up among the root's descendants; null means the layout has no view with id close, and
    // the exception names that id by its resource name.
    ImageView close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new IssueFeedbackTitleBinding((ConstraintLayout) rootView, close);
  }
}
