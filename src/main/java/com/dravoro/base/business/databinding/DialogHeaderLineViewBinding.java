/*
 * Gives typed access to the top_line view inside the dialog_header_line_view layout, whose root is
 * a ConstraintLayout. inflate builds the tree and optionally attaches it. bind confirms that
 * top_line exists beneath the root before creating the binding; otherwise it throws a
 * NullPointerException carrying the id's resource name.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;

public final class DialogHeaderLineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topLine;

  private DialogHeaderLineViewBinding(@NonNull ConstraintLayout rootView, @NonNull View topLine) {
    this.rootView = rootView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_header_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderLineViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.top_line;
      // findChildViewById searches below rootView, so a root that itself carried the id top_line
      // would still count as missing.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new DialogHeaderLineViewBinding((ConstraintLayout) rootView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
