package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.R;
import com.dravoro.ui.textview.TextView;

/**
 * A class used to access your view bindings.
 */
public final class KuiDatePickerSimpleDayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgRangeLeft;

  @NonNull
  public final View bgRangeRight;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView disableLine;

  @NonNull
  public final TextView subdata;

  /**
   * Holds the two range background views, the day label, the disable line and the subdata label of
   * a single day cell.
   */
  private KuiDatePickerSimpleDayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRangeLeft, @NonNull View bgRangeRight, @NonNull TextView day,
      @NonNull ImageView disableLine, @NonNull TextView subdata) {
    this.rootView = rootView;
    this.bgRangeLeft = bgRangeLeft;
    this.bgRangeRight = bgRangeRight;
    this.day = day;
    this.disableLine = disableLine;
    this.subdata = subdata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout resource R.layout.kui_date_picker_simple_day_view without a parent and
   * bind its child views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The new instance of KuiDatePickerSimpleDayViewBinding for the inflated R.layout.kui_date_picker_simple_day_view.
   */
  @NonNull
  public static KuiDatePickerSimpleDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout resource R.layout.kui_date_picker_simple_day_view and bind its
   * child views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent used to create the correct layout params; may be null.
   * @param attachToParent Whether the inflated root view should be added to parent.
   * @return The new instance of KuiDatePickerSimpleDayViewBinding for the inflated R.layout.kui_date_picker_simple_day_view.
   */
  @NonNull
  public static KuiDatePickerSimpleDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kui_date_picker_simple_day_view, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerSimpleDayViewBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_simple_day_view hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static KuiDatePickerSimpleDayViewBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // The views are checked in field order. The first missing one stops the lookup and is the one
    // reported.
    missingId: {
      id = R.id.bg_range_left;
      View bgRangeLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgRangeLeft == null) {
        break missingId;
      }

      id = R.id.bg_range_right;
      View bgRangeRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRangeRight == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.disable_line;
      ImageView disableLine = ViewBindings.findChildViewById(rootView, id);
      if (disableLine == null) {
        break missingId;
      }

      id = R.id.subdata;
      TextView subdata = ViewBindings.findChildViewById(rootView, id);
      if (subdata == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws if the layout root type changes.
      return new KuiDatePickerSimpleDayViewBinding((ConstraintLayout) rootView, bgRangeLeft,
          bgRangeRight, day, disableLine, subdata);
    }
    // Reached only via break; the exception names the id that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
