package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.ui.R;

/**
 * A class used to access your view bindings.
 */
public final class KuiDatePickerVerticalCalendarBinding implements ViewBinding {
  /**
   * This is a merge layout, so the root is the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout bottomAppBar;

  @NonNull
  public final LinearLayout promptViewsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final KuiDatePickerDaysOfWeekBinding weekLayout;

  private KuiDatePickerVerticalCalendarBinding(@NonNull View rootView,
      @NonNull AppBarLayout bottomAppBar, @NonNull LinearLayout promptViewsContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppBarLayout topAppBar,
      @NonNull KuiDatePickerDaysOfWeekBinding weekLayout) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.promptViewsContainer = promptViewsContainer;
    this.recyclerView = recyclerView;
    this.topAppBar = topAppBar;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate the merge layout resource R.layout.kui_date_picker_vertical_calendar into parent
   * and bind its child views.
   *
   * @param inflater The LayoutInflater used to inflate the child views.
   * @param parent The parent that the child views are attached to.
   * @return The new instance of KuiDatePickerVerticalCalendarBinding for the inflated R.layout.kui_date_picker_vertical_calendar.
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static KuiDatePickerVerticalCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge children are added straight into the parent, which becomes the root of this binding.
    inflater.inflate(R.layout.kui_date_picker_vertical_calendar, parent);
    return bind(parent);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerVerticalCalendarBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_vertical_calendar hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static KuiDatePickerVerticalCalendarBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // All five views are required. The first one missing is reported by its resource name.
    missingId: {
      id = R.id.bottom_app_bar;
      AppBarLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.prompt_views_container;
      LinearLayout promptViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptViewsContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.week_layout;
      View weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }
      // The included week row is bound by its own binding, which requires its root to be a
      // LinearLayout.
      KuiDatePickerDaysOfWeekBinding binding_weekLayout = KuiDatePickerDaysOfWeekBinding.bind(weekLayout);

      return new KuiDatePickerVerticalCalendarBinding(rootView, bottomAppBar, promptViewsContainer,
          recyclerView, topAppBar, binding_weekLayout);
    }
    // Only reached via break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
