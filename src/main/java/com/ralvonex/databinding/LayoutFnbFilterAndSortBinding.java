/*
 * Binds the layout_fnb_filter_and_sort layout, which is inflated straight into a caller's parent
 * rather than as a root of its own. inflate adds the layout's views to that parent and then binds
 * the parent itself, so rootView and getRoot return the caller's ViewGroup. bind finds seven
 * required children (two plain Views, the content ConstraintLayout, two TextViews and two
 * ImageViews) and throws a NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutFnbFilterAndSortBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView filter;

  @NonNull
  public final ImageView filterIndicator;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ImageView sortIndicator;

  public LayoutFnbFilterAndSortBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull TextView filter,
      @NonNull ImageView filterIndicator, @NonNull TextView sort,
      @NonNull ImageView sortIndicator) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.content = content;
    this.divider = divider;
    this.filter = filter;
    this.filterIndicator = filterIndicator;
    this.sort = sort;
    this.sortIndicator = sortIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbFilterAndSortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are added into it and it becomes the
    // binding's root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, so the layout's views become its children;
    // calling this twice on one parent adds a second set of views.
    inflater.inflate(R.layout.layout_fnb_filter_and_sort, parent);
    // bind must run after inflating, since it searches the parent for the views just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutFnbFilterAndSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // Each lookup sets id first, so a break leaves id at the view that was absent. For instance,
      // if only filter_indicator is missing, the message names filter_indicator and the sort views
      // are never checked.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_indicator;
      ImageView filterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_indicator;
      ImageView sortIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sortIndicator == null) {
        break missingId;
      }

      // rootView is passed uncast, since the root is kept as a plain View.
      return new LayoutFnbFilterAndSortBinding(rootView, bottomDivider, content, divider, filter,
          filterIndicator, sort, sortIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
