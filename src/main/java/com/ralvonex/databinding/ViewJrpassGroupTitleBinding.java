/*
 * Wraps the view_jrpass_group_title layout, whose whole content is its root TextView. No children
 * are looked up; bind checks for null and casts the root.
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

public final class ViewJrpassGroupTitleBinding implements ViewBinding {
  public final TextView rootView;

  public ViewJrpassGroupTitleBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJrpassGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_jrpass_group_title, parent, false);
    if (attachToParent) {
      // With a null parent this call fails, so a parent is required whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJrpassGroupTitleBinding bind(@NonNull View rootView) {
    // Null is rejected by name, since no child lookup runs here that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException.
    return new ViewJrpassGroupTitleBinding((TextView) rootView);
  }
}
