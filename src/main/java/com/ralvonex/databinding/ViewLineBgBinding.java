/*
 * Binds the view_line_bg layout, rooted at a ConstraintLayout, to one looked-up line_view child
 * plus a second field holding the root. Both inflate overloads end in bind, which throws a
 * NullPointerException naming line_view if it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewLineBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ViewLineBgBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching is done by hand below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_line_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step can only fail with
      // ClassCastException, never with the missing-id exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewLineBgBinding((ConstraintLayout) rootView, lineView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
