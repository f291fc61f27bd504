/*
 * Wraps a layout whose root is a single RecyclerView and exposes it under two names. inflate
 * creates the layout, optionally adds it to the parent, and passes the root to bind, which
 * performs no child lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewScheduledTimeDiscountBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView scheduledTimeDiscountRv;

  public ViewScheduledTimeDiscountBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView scheduledTimeDiscountRv) {
    this.rootView = rootView;
    this.scheduledTimeDiscountRv = scheduledTimeDiscountRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduledTimeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduledTimeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scheduled_time_discount, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduledTimeDiscountBinding bind(@NonNull View rootView) {
    // With no ids to look up, bind cannot fail on a missing view; the only checks are this null
    // test and the cast below, which throws a ClassCastException if the root is not a
    // RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView scheduledTimeDiscountRv = (RecyclerView) rootView;

    return new ViewScheduledTimeDiscountBinding((RecyclerView) rootView, scheduledTimeDiscountRv);
  }
}
