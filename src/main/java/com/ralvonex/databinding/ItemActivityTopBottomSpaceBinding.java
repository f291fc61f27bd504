/*
 * Holds a LinearLayout row from item_activity_top_bottom_space along with its left and right
 * spacer views. The inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and pass the row to bind. bind finds both spacers by id, left first and then right.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemActivityTopBottomSpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  public ItemActivityTopBottomSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull View spaceLeft, @NonNull View spaceRight) {
    this.rootView = rootView;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTopBottomSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityTopBottomSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_top_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityTopBottomSpaceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id. If both spacers are missing, the exception names
      // space_left, the first one checked, and the right spacer is never looked up.
      id = R.id.space_left;
      View spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      View spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new ItemActivityTopBottomSpaceBinding((LinearLayout) rootView, spaceLeft, spaceRight);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
