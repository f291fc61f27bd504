/*
 * Holds typed references to the views of the activity_kepler_test layout: a RecyclerView, a button
 * and a SearchView under a CoordinatorLayout root. Either inflate overload builds the view tree
 * and passes its root to bind, which looks up each required child by ID and only then calls the
 * constructor, so an instance obtained through bind or inflate never has a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityKeplerTestBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityExperimentRv;

  @NonNull
  public final AppCompatButton btnClearAllSet;

  @NonNull
  public final SearchView editQuery;

  public ActivityKeplerTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityExperimentRv, @NonNull AppCompatButton btnClearAllSet,
      @NonNull SearchView editQuery) {
    this.rootView = rootView;
    this.activityExperimentRv = activityExperimentRv;
    this.btnClearAllSet = btnClearAllSet;
    this.editQuery = editQuery;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeplerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeplerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kepler_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeplerTestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor while id still holds the ID that
    // failed, so the message names the first missing view in lookup order: with only the button
    // absent it reads "Missing required view with ID: " followed by the btn_clear_all_set resource
    // name.
    missingId: {
      id = R.id.activity_experiment_rv;
      RecyclerView activityExperimentRv = ViewBindings.findChildViewById(rootView, id);
      if (activityExperimentRv == null) {
        break missingId;
      }

      id = R.id.btn_clear_all_set;
      AppCompatButton btnClearAllSet = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAllSet == null) {
        break missingId;
      }

      id = R.id.edit_query;
      SearchView editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a CoordinatorLayout fails here
      // with a ClassCastException, not the missing-view message.
      return new ActivityKeplerTestBinding((CoordinatorLayout) rootView, activityExperimentRv,
          btnClearAllSet, editQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
