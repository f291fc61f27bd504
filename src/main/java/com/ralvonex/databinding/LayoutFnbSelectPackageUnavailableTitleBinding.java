/*
 * Binds the layout_fnb_select_package_unavailable_title layout, exposing a title text and the two
 * line views beside it. Inflation goes through the inflate overloads into bind, which requires all
 * three children and throws naming the first one it cannot find.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class LayoutFnbSelectPackageUnavailableTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as plain View, so bind accepts any view type carrying the left_line or right_line id for
   * these two fields.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView unavailableTitleTv;

  public LayoutFnbSelectPackageUnavailableTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftLine, @NonNull View rightLine, @NonNull TextView unavailableTitleTv) {
    this.rootView = rootView;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.unavailableTitleTv = unavailableTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbSelectPackageUnavailableTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbSelectPackageUnavailableTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching stays
    // manual so the returned view is the layout's own root, and a true attachToParent with a null
    // parent cannot reach addView safely.
    View root = inflater.inflate(R.layout.layout_fnb_select_package_unavailable_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbSelectPackageUnavailableTitleBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved as left_line, right_line, then unavailableTitleTv; id always holds the
    // one being tried, so a break reports exactly that child.
    missingId: {
      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.unavailableTitleTv;
      TextView unavailableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTitleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all children are found, so a wrong root
      // type surfaces only when every child is present.
      return new LayoutFnbSelectPackageUnavailableTitleBinding((ConstraintLayout) rootView,
          leftLine, rightLine, unavailableTitleTv);
    }
    // Converts the leftover id to its resource name for the exception text, e.g. right_line if the
    // right line view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
