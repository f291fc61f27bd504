/*
 * Gives typed access to a ConstraintLayout screen with a title view, a load indicator and a
 * RecyclerView. Inflation goes through bind, which finds the three children by id and wraps them
 * with the root in an instance of final fields. If it cannot find an id, it throws and names the
 * first one missing.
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

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityInsuranceClaimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityInsuranceClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dravoroTitleView = dravoroTitleView;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is created detached and the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the layout root that bind needs. The parent, if any,
    // only provides layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_insurance_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceClaimBinding bind(@NonNull View rootView) {
    // The first required child that is missing stops the lookup and is reported by its resource name.
    int id;
    // The ids mix styles, yet each field name is the camel-case form of its id, so
    // load_indicator_view becomes loadIndicatorView. If that view is missing, id holds
    // R.id.load_indicator_view at the break and that name is reported.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityInsuranceClaimBinding((ConstraintLayout) rootView, dravoroTitleView,
          loadIndicatorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
