/*
 * Binds the activity_cash_transaction layout, whose root is a FrameLayout holding a
 * DravoroTitleView title, a LoadIndicatorView and a LoadMoreRecyclerView list. inflate creates the
 * views and hands the root to bind. bind finds the three child IDs in order and either returns a
 * holder with all of them or throws naming the first absent ID.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.LoadMoreRecyclerView;

/**
 * Unlike the ConstraintLayout-rooted bindings beside it, getRoot here returns a FrameLayout, so
 * code taking this root must not cast it to ConstraintLayout.
 */
public final class ActivityCashTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private ActivityCashTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.dravoroTitleView = dravoroTitleView;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent to take layout params from and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_transaction, parent, false);
    // parent must be non-null here when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      // A missing load_indicator_view stops the search with id set to that ID, so recycler_view is
      // not checked and the message names load_indicator_view.
      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three views are found, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new ActivityCashTransactionBinding((FrameLayout) rootView, dravoroTitleView,
          loadIndicatorView, recyclerView);
    }
    // getResourceName gives the readable name of the ID that failed, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
