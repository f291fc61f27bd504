package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.R;
import com.dravoro.ui.textview.TextView;

/**
 * A class used to access your view bindings.
 */
public final class KuiDatePickerHorizontalMonthViewBinding implements ViewBinding {
  /**
   * This is a merge layout, so the root is the parent given to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView dayRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final KuiDatePickerDaysOfWeekBinding weekLayout;

  private KuiDatePickerHorizontalMonthViewBinding(@NonNull View rootView,
      @NonNull RecyclerView dayRecyclerView, @NonNull TextView title,
      @NonNull KuiDatePickerDaysOfWeekBinding weekLayout) {
    this.rootView = rootView;
    this.dayRecyclerView = dayRecyclerView;
    this.title = title;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate the merge layout resource R.layout.kui_date_picker_horizontal_month_view into parent
   * and bind its child views.
   *
   * @param inflater The LayoutInflater used to inflate the child views.
   * @param parent The parent that the child views are attached to.
   * @return The new instance of KuiDatePickerHorizontalMonthViewBinding for the inflated R.layout.kui_date_picker_horizontal_month_view.
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static KuiDatePickerHorizontalMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge children attach straight into the parent, so the parent itself is bound.
    inflater.inflate(R.layout.kui_date_picker_horizontal_month_view, parent);
    return bind(parent);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerHorizontalMonthViewBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_horizontal_month_view hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static KuiDatePickerHorizontalMonthViewBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // Lookups stop at the first missing id, and that id is what the exception reports.
    missingId: {
      id = R.id.day_recycler_view;
      RecyclerView dayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_layout;
      View weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }
      // The nested bind casts the included view to LinearLayout and throws ClassCastException if
      // it is any other type.
      KuiDatePickerDaysOfWeekBinding binding_weekLayout = KuiDatePickerDaysOfWeekBinding.bind(weekLayout);

      return new KuiDatePickerHorizontalMonthViewBinding(rootView, dayRecyclerView, title,
          binding_weekLayout);
    }
    // Only reached through break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
