/*
 * Binds the top-up entrance layout, which has a ConstraintLayout root and one clickable text view,
 * top_up_click. inflate builds model_activity_detail_top_up_entrance and passes the root to bind,
 * which checks for that one child before it builds the binding.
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

import com.ralvonex.R;

public final class ModelActivityDetailTopUpEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView topUpClick;

  public ModelActivityDetailTopUpEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView topUpClick) {
    this.rootView = rootView;
    this.topUpClick = topUpClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityDetailTopUpEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityDetailTopUpEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply the root's layout params without
    // attaching the root. Attaching happens just below, only when asked, and the parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.model_activity_detail_top_up_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityDetailTopUpEntranceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.top_up_click;
      TextView topUpClick = ViewBindings.findChildViewById(rootView, id);
      if (topUpClick == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ModelActivityDetailTopUpEntranceBinding((ConstraintLayout) rootView, topUpClick);
    }
    // With only one lookup, id here is always top_up_click, so the message ends in
    // id/top_up_click.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
