/*
 * Binds the views of layout_fnb_new_filter_and_sort, a layout that is inflated straight into a
 * parent the caller supplies instead of into a root of its own. inflate adds the layout's views to
 * that parent and then binds the parent itself, so every lookup searches under it and getRoot
 * returns it. bind needs all ten views: two ConstraintLayouts, four FnbFilterBarItemView
 * instances, an ImageView, a HorizontalScrollView and two plain Views. It checks them in a fixed
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterBarItemView;

public final class LayoutFnbNewFilterAndSortBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent, not a view created by the
   * layout. That is why it is typed View and never cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout filterContentCL;

  @NonNull
  public final FnbFilterBarItemView fnbFilterBarItemDishes;

  @NonNull
  public final FnbFilterBarItemView fnbFilterBarItemLocations;

  @NonNull
  public final FnbFilterBarItemView fnbFilterBarItemPeopleCountAndDate;

  @NonNull
  public final FnbFilterBarItemView fnbFilterBarItemSort;

  @NonNull
  public final ImageView fnbFilterSort;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View scrollEndView;

  public LayoutFnbNewFilterAndSortBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout filterContentCL,
      @NonNull FnbFilterBarItemView fnbFilterBarItemDishes,
      @NonNull FnbFilterBarItemView fnbFilterBarItemLocations,
      @NonNull FnbFilterBarItemView fnbFilterBarItemPeopleCountAndDate,
      @NonNull FnbFilterBarItemView fnbFilterBarItemSort, @NonNull ImageView fnbFilterSort,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View scrollEndView) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.content = content;
    this.filterContentCL = filterContentCL;
    this.fnbFilterBarItemDishes = fnbFilterBarItemDishes;
    this.fnbFilterBarItemLocations = fnbFilterBarItemLocations;
    this.fnbFilterBarItemPeopleCountAndDate = fnbFilterBarItemPeopleCountAndDate;
    this.fnbFilterBarItemSort = fnbFilterBarItemSort;
    this.fnbFilterSort = fnbFilterSort;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollEndView = scrollEndView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only this one overload, because inflating this layout needs a parent to hold its
   * views.
   */
  @NonNull
  public static LayoutFnbNewFilterAndSortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so that a null parent fails here with the message "parent", before anything
    // is inflated. @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is dropped
    // because bind is given parent and finds the children under it.
    inflater.inflate(R.layout.layout_fnb_new_filter_and_sort, parent);
    // bind searches everything under parent, so these IDs must be unique there for the fields to
    // reference the views just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutFnbNewFilterAndSortBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID that could not be
    // found.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, the earliest one decides which ID
      // the exception names; for example, bottom_divider is reported before content.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.content;
      // findChildViewById is generic, so the type check happens on assignment. A view with this ID
      // that is not a ConstraintLayout throws ClassCastException here instead of being treated as
      // missing.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filterContentCL;
      ConstraintLayout filterContentCL = ViewBindings.findChildViewById(rootView, id);
      if (filterContentCL == null) {
        break missingId;
      }

      id = R.id.fnbFilterBarItemDishes;
      FnbFilterBarItemView fnbFilterBarItemDishes = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterBarItemDishes == null) {
        break missingId;
      }

      id = R.id.fnbFilterBarItemLocations;
      FnbFilterBarItemView fnbFilterBarItemLocations = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterBarItemLocations == null) {
        break missingId;
      }

      id = R.id.fnbFilterBarItemPeopleCountAndDate;
      FnbFilterBarItemView fnbFilterBarItemPeopleCountAndDate = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterBarItemPeopleCountAndDate == null) {
        break missingId;
      }

      id = R.id.fnbFilterBarItemSort;
      FnbFilterBarItemView fnbFilterBarItemSort = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterBarItemSort == null) {
        break missingId;
      }

      id = R.id.fnbFilterSort;
      ImageView fnbFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterSort == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.scrollEndView;
      View scrollEndView = ViewBindings.findChildViewById(rootView, id);
      if (scrollEndView == null) {
        break missingId;
      }

      // rootView is passed through unchanged with no cast, so any View subtype is accepted as the
      // root.
      return new LayoutFnbNewFilterAndSortBinding(rootView, bottomDivider, content, filterContentCL,
          fnbFilterBarItemDishes, fnbFilterBarItemLocations, fnbFilterBarItemPeopleCountAndDate,
          fnbFilterBarItemSort, fnbFilterSort, horizontalScrollView, scrollEndView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
