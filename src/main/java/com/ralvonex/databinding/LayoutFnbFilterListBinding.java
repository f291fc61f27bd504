/*
 * Gives typed access to the layout_fnb_filter_list tree, which has a ConstraintLayout root, two
 * RecyclerViews and two Guidelines. Both inflate overloads build the tree and then pass its root
 * to bind. bind can also be called directly on a root that is already inflated. bind looks up each
 * child by ID and throws on the first one it cannot find, so a returned instance holds non-null
 * references in all five final fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutFnbFilterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalDivideLine;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final Guideline verticalDivideLine;

  public LayoutFnbFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalDivideLine, @NonNull RecyclerView mainRecyclerView,
      @NonNull RecyclerView subRecyclerView, @NonNull Guideline verticalDivideLine) {
    this.rootView = rootView;
    this.horizontalDivideLine = horizontalDivideLine;
    this.mainRecyclerView = mainRecyclerView;
    this.subRecyclerView = subRecyclerView;
    this.verticalDivideLine = verticalDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is left
    // to addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fnb_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbFilterListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.horizontal_divide_line;
      Guideline horizontalDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivideLine == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.sub_recycler_view;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.vertical_divide_line;
      Guideline verticalDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivideLine == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutFnbFilterListBinding((ConstraintLayout) rootView, horizontalDivideLine,
          mainRecyclerView, subRecyclerView, verticalDivideLine);
    }
    // Reached only through a break. Checks run in field order, so if several views are missing,
    // only the first is named. For example, horizontal_divide_line is reported ahead of
    // main_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
