/*
 * Binds the horizontal date chooser layout: a ConstraintLayout root holding a month label and a
 * RecyclerView. inflate creates the root, attaches it to a parent only when asked, then hands it
 * to bind. bind pulls the two children by id, month indicator first, and throws a
 * NullPointerException naming whichever id is missing first.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewHorizontalDateChooserBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView monthIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewHorizontalDateChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monthIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.monthIndicator = monthIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalDateChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalDateChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; attachment happens below via addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_horizontal_date_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalDateChooserBinding bind(@NonNull View rootView) {
    int id;
    // If month_indicator is found but recycler_view is not, id holds R.id.recycler_view at the
    // break and the message names it.
    missingId: {
      id = R.id.month_indicator;
      TextView monthIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ViewHorizontalDateChooserBinding((ConstraintLayout) rootView, monthIndicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
