/*
 * Binds the review list layout: a FrameLayout root holding a LoadMoreRecyclerView and a load
 * indicator. Both are required and are looked up by bind after either inflate overload creates the
 * tree.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;

public final class FragmentReviewListBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView activityRecyclerview;

  @NonNull
  public final LoadIndicatorView loadingView;

  public FragmentReviewListBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView activityRecyclerview, @NonNull LoadIndicatorView loadingView) {
    this.rootView = rootView;
    this.activityRecyclerview = activityRecyclerview;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; it is not added anywhere until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_list, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so a true attachToParent needs a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewListBinding bind(@NonNull View rootView) {
    int id;
    // activity_recyclerview is checked first, so if both views are missing the message names it.
    missingId: {
      id = R.id.activity_recyclerview;
      LoadMoreRecyclerView activityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root class throws ClassCastException here.
      return new FragmentReviewListBinding((FrameLayout) rootView, activityRecyclerview, loadingView);
    }
    // The exception text joins the fixed prefix with the resource name, e.g. a name ending in
    // id/loading_view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
