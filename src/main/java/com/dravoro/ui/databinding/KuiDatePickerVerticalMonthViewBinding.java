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
public final class KuiDatePickerVerticalMonthViewBinding implements ViewBinding {
  /**
   * This is a merge layout, so the root is the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView dayRecyclerView;

  @NonNull
  public final TextView title;

  private KuiDatePickerVerticalMonthViewBinding(@NonNull View rootView,
      @NonNull RecyclerView dayRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.dayRecyclerView = dayRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate the merge layout resource R.layout.kui_date_picker_vertical_month_view into parent
   * and bind its child views.
   *
   * @param inflater The LayoutInflater used to inflate the child views.
   * @param parent The parent that the child views are attached to.
   * @return The new instance of KuiDatePickerVerticalMonthViewBinding for the inflated R.layout.kui_date_picker_vertical_month_view.
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static KuiDatePickerVerticalMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge children attach directly into the parent, so the parent is bound as the root.
    inflater.inflate(R.layout.kui_date_picker_vertical_month_view, parent);
    return bind(parent);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerVerticalMonthViewBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_vertical_month_view hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static KuiDatePickerVerticalMonthViewBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // Both views are required. The id of the first missing one goes into the exception message.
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

      return new KuiDatePickerVerticalMonthViewBinding(rootView, dayRecyclerView, title);
    }
    // Reached only through break; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
