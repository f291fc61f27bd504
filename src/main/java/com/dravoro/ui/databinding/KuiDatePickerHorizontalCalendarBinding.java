package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dravoro.ui.R;

/**
 * A class used to access your view bindings.
 */
public final class KuiDatePickerHorizontalCalendarBinding implements ViewBinding {
  /**
   * This is a merge layout, so the root is the parent passed to inflate, not a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final LinearLayout promptViewsContainer;

  @NonNull
  public final ViewPager viewPager;

  private KuiDatePickerHorizontalCalendarBinding(@NonNull View rootView,
      @NonNull ImageButton next, @NonNull ImageButton prev,
      @NonNull LinearLayout promptViewsContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.next = next;
    this.prev = prev;
    this.promptViewsContainer = promptViewsContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate the merge layout resource R.layout.kui_date_picker_horizontal_calendar into parent
   * and bind its child views.
   *
   * @param inflater The LayoutInflater used to inflate the child views.
   * @param parent The parent that the child views are attached to.
   * @return The new instance of KuiDatePickerHorizontalCalendarBinding for the inflated R.layout.kui_date_picker_horizontal_calendar.
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static KuiDatePickerHorizontalCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a merge root, the views are attached directly into the parent, which then serves as the
    // binding root.
    inflater.inflate(R.layout.kui_date_picker_horizontal_calendar, parent);
    // Binding the parent means it must not already contain other views with these ids, or the
    // lookup may return the wrong ones.
    return bind(parent);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerHorizontalCalendarBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_horizontal_calendar hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static KuiDatePickerHorizontalCalendarBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // Each lookup stores its id before the check. This lets the code after the block name the
    // first view that is missing.
    missingId: {
      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.prompt_views_container;
      LinearLayout promptViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptViewsContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new KuiDatePickerHorizontalCalendarBinding(rootView, next, prev, promptViewsContainer,
          viewPager);
    }
    // Only reached through break; a complete lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
