/*
 * Binds the add-traveler button layout. `inflate` builds `R.layout.add_traveler_button_model` and
 * passes the tree to `bind`, which finds the two child views and wraps them with the
 * `ConstraintLayout` root. A missing child aborts `bind` with an exception naming its id, so no
 * binding is built with a null child field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class AddTravelerButtonModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextImageView addTravelerClick;

  @NonNull
  public final TextView upToCountTv;

  /**
   * Stores the given references unchecked; `bind` is the path that verifies each child exists.
   */
  public AddTravelerButtonModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextImageView addTravelerClick, @NonNull TextView upToCountTv) {
    this.rootView = rootView;
    this.addTravelerClick = addTravelerClick;
    this.upToCountTv = upToCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTravelerButtonModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTravelerButtonModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the `LayoutParams` for the root. Attaching happens below, and only
    // on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.add_traveler_button_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTravelerButtonModelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both children are missing the exception names `add_traveler_click`
      // rather than `up_to_count_tv`.
      id = R.id.add_traveler_click;
      TextImageView addTravelerClick = ViewBindings.findChildViewById(rootView, id);
      if (addTravelerClick == null) {
        break missingId;
      }

      id = R.id.up_to_count_tv;
      TextView upToCountTv = ViewBindings.findChildViewById(rootView, id);
      if (upToCountTv == null) {
        break missingId;
      }

      // The layout root must be a `ConstraintLayout` for this cast to succeed.
      return new AddTravelerButtonModelBinding((ConstraintLayout) rootView, addTravelerClick,
          upToCountTv);
    }
    // Reached only through a break, when `id` holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
