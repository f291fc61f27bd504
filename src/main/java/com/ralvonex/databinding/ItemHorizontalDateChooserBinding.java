/*
 * Binds one cell of a horizontal date picker, a ConstraintLayout holding a day text, a month text
 * and a week text. The inflate overloads build the tree from item_horizontal_date_chooser and pass
 * its root to bind. bind resolves the three children by id in the order day, month, week, and
 * throws a NullPointerException naming the first one not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ItemHorizontalDateChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An AppCompatCheckedTextView, so it carries a checked state that callers can toggle, unlike
   * month.
   */
  @NonNull
  public final AppCompatCheckedTextView day;

  @NonNull
  public final TextView month;

  /**
   * Also an AppCompatCheckedTextView, so it carries the same kind of checked state as day.
   */
  @NonNull
  public final AppCompatCheckedTextView week;

  public ItemHorizontalDateChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView day, @NonNull TextView month,
      @NonNull AppCompatCheckedTextView week) {
    this.rootView = rootView;
    this.day = day;
    this.month = month;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalDateChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalDateChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching, if asked, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_date_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalDateChooserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so a layout missing both month and week reports month.
    missingId: {
      id = R.id.day;
      AppCompatCheckedTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.week;
      AppCompatCheckedTextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ItemHorizontalDateChooserBinding((ConstraintLayout) rootView, day, month, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
