/*
 * Ties the fragment_credits_history layout to typed fields for a RecyclerView, a LinearLayout, a
 * LoadIndicatorView and a KTextView. Either inflate overload builds the tree and passes the root
 * to bind. bind checks the four children in a fixed order and wraps them, with the FrameLayout
 * root, in a new instance. The one-argument inflate uses no parent and attaches nothing. Callers
 * then reach the views through the public final fields and the root through getRoot.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;

public final class FragmentCreditsHistoryBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind. The cast to FrameLayout there fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView creditsHistory;

  @NonNull
  public final LinearLayout emptyIndicator;

  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final KTextView viewActivity;

  private FragmentCreditsHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView creditsHistory, @NonNull LinearLayout emptyIndicator,
      @NonNull LoadIndicatorView loadingIndicator, @NonNull KTextView viewActivity) {
    this.rootView = rootView;
    this.creditsHistory = creditsHistory;
    this.emptyIndicator = emptyIndicator;
    this.loadingIndicator = loadingIndicator;
    this.viewActivity = viewActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the inflated root, and the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout's own root rather than the parent.
    // bind needs that root to find the children.
    View root = inflater.inflate(R.layout.fragment_credits_history, parent, false);
    if (attachToParent) {
      // The root is added here, before bind runs, so a child that bind cannot find throws only
      // after the root already sits inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditsHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.credits_history;
      // findChildViewById searches beneath rootView and returns null, not an exception, when no
      // child has this id. The check below turns that null into a break.
      RecyclerView creditsHistory = ViewBindings.findChildViewById(rootView, id);
      if (creditsHistory == null) {
        break missingId;
      }

      id = R.id.empty_indicator;
      LinearLayout emptyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyIndicator == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.view_activity;
      KTextView viewActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewActivity == null) {
        break missingId;
      }

      return new FragmentCreditsHistoryBinding((FrameLayout) rootView, creditsHistory,
          emptyIndicator, loadingIndicator, viewActivity);
    }
    // The lookups run in field order, so the first failure decides the message. If both
    // credits_history and empty_indicator are absent, only credits_history is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
