/*
 * Binds a ConstraintLayout row with four TextViews, a Group, an ImageView and three plain line
 * views. inflate builds the tree from item_flight_details and passes it to bind. bind makes nine
 * lookups in declaration order and stops at the first missing id, naming it in the exception it
 * throws. A returned binding therefore holds all nine children as final, non-null references into
 * the same tree.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemFlightDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final TextView flightFrom;

  @NonNull
  public final TextView flightTime;

  @NonNull
  public final TextView flightTo;

  /**
   * A ConstraintLayout helper that applies visibility and elevation to the views it references, so
   * changing it affects those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  /**
   * The three line fields are plain Views, so any view class with these ids passes.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  public ItemFlightDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView flightCode,
      @NonNull TextView flightFrom, @NonNull TextView flightTime, @NonNull TextView flightTo,
      @NonNull Group group, @NonNull ImageView icon, @NonNull View line, @NonNull View line2,
      @NonNull View line3) {
    this.rootView = rootView;
    this.flightCode = flightCode;
    this.flightFrom = flightFrom;
    this.flightTime = flightTime;
    this.flightTo = flightTo;
    this.group = group;
    this.icon = icon;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_flight_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine lookups in a fixed order. If group and line3 are both missing, the first four succeed,
    // the fifth breaks with id set to R.id.group, and line3 is never checked.
    missingId: {
      id = R.id.flight_code;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.flight_from;
      TextView flightFrom = ViewBindings.findChildViewById(rootView, id);
      if (flightFrom == null) {
        break missingId;
      }

      id = R.id.flight_time;
      TextView flightTime = ViewBindings.findChildViewById(rootView, id);
      if (flightTime == null) {
        break missingId;
      }

      id = R.id.flight_to;
      TextView flightTo = ViewBindings.findChildViewById(rootView, id);
      if (flightTo == null) {
        break missingId;
      }

      id = R.id.group;
      // Group is a view in the tree, so it is found by id like the visible children.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemFlightDetailsBinding((ConstraintLayout) rootView, flightCode, flightFrom,
          flightTime, flightTo, group, icon, line, line2, line3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
