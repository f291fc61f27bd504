/*
 * Binds the review-list layout to typed fields. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind looks up six required children by id and either wraps them with
 * the root in one immutable holder or throws, naming the first id it could not find. Callers then
 * reach the views through the public final fields and the root through getRoot, so no per-view
 * lookups are repeated after binding.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.LoadMoreRecyclerView;

public final class FragmentMyReviewBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditRuleClick;

  /**
   * Fully qualified because android.widget.TextView is imported under the same simple name. The
   * view with this id must be the library's own TextView class, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView creditRuleDes;

  @NonNull
  public final LinearLayout emptyReviewLayout;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which passes each view only after its non-null
   * check.
   */
  private FragmentMyReviewBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditRuleClick, @NonNull com.dravoro.ui.textview.TextView creditRuleDes,
      @NonNull LinearLayout emptyReviewLayout, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.creditRuleClick = creditRuleClick;
    this.creditRuleDes = creditRuleDes;
    this.emptyReviewLayout = emptyReviewLayout;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReviewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters. Attaching is done separately with addView, which means parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentMyReviewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_review_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReviewBaseBinding bind(@NonNull View rootView) {
    // The id of the first required child that is missing ends up in the exception.
    int id;
    // Each step stores its id in id before searching. A break out of this labeled block leaves id
    // holding the failed view's id, skips the return and falls through to the throw below.
    missingId: {
      id = R.id.credit_rule_click;
      TextView creditRuleClick = ViewBindings.findChildViewById(rootView, id);
      if (creditRuleClick == null) {
        break missingId;
      }

      id = R.id.credit_rule_des;
      com.dravoro.ui.textview.TextView creditRuleDes = ViewBindings.findChildViewById(rootView, id);
      if (creditRuleDes == null) {
        break missingId;
      }

      id = R.id.empty_review_layout;
      LinearLayout emptyReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyReviewLayout == null) {
        break missingId;
      }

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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree whose root is another class throws
      // ClassCastException here even when every child was found.
      return new FragmentMyReviewBaseBinding((ConstraintLayout) rootView, creditRuleClick,
          creditRuleDes, emptyReviewLayout, loadIndicatorView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
