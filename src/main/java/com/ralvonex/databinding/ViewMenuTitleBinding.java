/*
 * Wraps the view_menu_title layout, whose root LinearLayout has no child fields, so the binding
 * holds only the root. inflate builds the tree and passes it to bind, which checks for null and
 * casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewMenuTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewMenuTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuTitleBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null from arriving. This check makes a null rootView
    // throw a NullPointerException with the message rootView instead of being stored in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMenuTitleBinding((LinearLayout) rootView);
  }
}
