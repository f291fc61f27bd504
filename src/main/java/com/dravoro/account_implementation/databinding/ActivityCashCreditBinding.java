/*
 * Binds the activity_cash_credit layout, whose ConstraintLayout root holds a loading indicator, a
 * RecyclerView and a DravoroTitleView title. Callers inflate through either inflate overload,
 * which passes the new root to bind. bind looks up the three child IDs in declared order and
 * builds the holder only when all are present; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps returning
 * the same view objects for as long as it lives.
 */
public final class ActivityCashCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadIndicatorView crashCreditLoadingIndicatorView;

  @NonNull
  public final RecyclerView crashCreditRecyclerView;

  @NonNull
  public final DravoroTitleView crashCreditTitle;

  private ActivityCashCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadIndicatorView crashCreditLoadingIndicatorView,
      @NonNull RecyclerView crashCreditRecyclerView, @NonNull DravoroTitleView crashCreditTitle) {
    this.rootView = rootView;
    this.crashCreditLoadingIndicatorView = crashCreditLoadingIndicatorView;
    this.crashCreditRecyclerView = crashCreditRecyclerView;
    this.crashCreditTitle = crashCreditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the returned root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_credit, parent, false);
    // With attachToParent true the parent must be given, because addView is called on it without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the loading indicator is found but crash_credit_recycler_view is not, the break leaves
      // id set to the recycler view's ID and the title is never searched for.
      id = R.id.crash_credit_loading_indicator_view;
      LoadIndicatorView crashCreditLoadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (crashCreditLoadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.crash_credit_recycler_view;
      RecyclerView crashCreditRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (crashCreditRecyclerView == null) {
        break missingId;
      }

      id = R.id.crash_credit_title;
      DravoroTitleView crashCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (crashCreditTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all three lookups, so a wrong root type shows up
      // as ClassCastException only once every view was found.
      return new ActivityCashCreditBinding((ConstraintLayout) rootView,
          crashCreditLoadingIndicatorView, crashCreditRecyclerView, crashCreditTitle);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
