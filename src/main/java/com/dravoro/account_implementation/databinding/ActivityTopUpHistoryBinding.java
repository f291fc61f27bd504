/*
 * Binds the activity_top_up_history layout: a FrameLayout root with a title view, a
 * LoadIndicatorView and a LoadMoreRecyclerView as its three required children. Both inflate
 * overloads create the tree and defer to bind. bind resolves the children by id in that order. It
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first id it could not find.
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

public final class ActivityTopUpHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  /**
   * The recycler_view id is bound here as LoadMoreRecyclerView. The view under that id must be
   * that type or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private ActivityTopUpHistoryBinding(@NonNull FrameLayout rootView,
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
  public static ActivityTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, so the root comes back
    // detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_top_up_history, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpHistoryBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      // Last lookup, so a missing recycler_view is reported only when both earlier views were
      // found.
      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three views are found, so a missing child is
      // reported before any root type mismatch.
      return new ActivityTopUpHistoryBinding((FrameLayout) rootView, dravoroTitleView,
          loadIndicatorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
