/*
 * Binds R.layout.fragment_category, a ConstraintLayout holding a LoadIndicatorView, a RecyclerView
 * and a DravoroTitleViewWithShoppingCart. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds the three views by id, in field order, and fails on the first one
 * missing; getRoot returns the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;

/**
 * ViewBinding class for R.layout.fragment_category
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three view fields are set only from lookups in bind that succeeded, so none is null in a
   * binding bind returns.
   */
  @NonNull
  public final LoadIndicatorView loadIndicatorView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final DravoroTitleViewWithShoppingCart titleview;

  /**
   * Does not check its arguments; bind is the path that ensures each view was found.
   */
  public FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadIndicatorView loadIndicatorView, @NonNull RecyclerView recyclerView,
      @NonNull DravoroTitleViewWithShoppingCart titleview) {
    this.rootView = rootView;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
    this.titleview = titleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout params; attaching happens below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the failure path can report which view was missing.
    int id;
    // A failed lookup breaks out before construction; because loadIndicatorView is checked first,
    // it is the one reported if several views are missing.
    missingId: {
      id = R.id.loadIndicatorView;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      // The layout id recycler_view backs the field recyclerView, so the names in the error
      // message and in the code differ.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleview;
      DravoroTitleViewWithShoppingCart titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new FragmentCategoryBinding((ConstraintLayout) rootView, loadIndicatorView,
          recyclerView, titleview);
    }
    // Converts the failing id into its resource name and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
