package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.ui.R;

/**
 * A class used to access your view bindings.
 */
public final class KuiDatePickerDaysOfWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root is a LinearLayout with no bound children; other bindings reuse this one for their
   * included week_layout.
   */
  private KuiDatePickerDaysOfWeekBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout resource R.layout.kui_date_picker_days_of_week without a parent and bind
   * its child views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The new instance of KuiDatePickerDaysOfWeekBinding for the inflated R.layout.kui_date_picker_days_of_week.
   */
  @NonNull
  public static KuiDatePickerDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout resource R.layout.kui_date_picker_days_of_week and bind its
   * child views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent used to create the correct layout params; may be null.
   * @param attachToParent Whether the inflated root view should be added to parent.
   * @return The new instance of KuiDatePickerDaysOfWeekBinding for the inflated R.layout.kui_date_picker_days_of_week.
   */
  @NonNull
  public static KuiDatePickerDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kui_date_picker_days_of_week, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true; the Nullable annotation does not
      // cover this case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerDaysOfWeekBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_days_of_week hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if rootView is null.
   */
  @NonNull
  public static KuiDatePickerDaysOfWeekBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // The cast throws ClassCastException if the root is not a LinearLayout. This includes a
    // week_layout include whose root type changed.
    return new KuiDatePickerDaysOfWeekBinding((LinearLayout) rootView);
  }
}
