/*
 * Binds the model_fnb_event_details_recommend_restaurant layout, whose root is itself an
 * EpoxyRecyclerView. bind does no child lookups: it casts the root once for each field, so
 * rootView and recommendRestaurantRv are the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsRecommendRestaurantBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView rootView;

  /**
   * Refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final EpoxyRecyclerView recommendRestaurantRv;

  public ModelFnbEventDetailsRecommendRestaurantBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recommendRestaurantRv) {
    this.rootView = rootView;
    this.recommendRestaurantRv = recommendRestaurantRv;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_fnb_event_details_recommend_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so a null root is the only failure checked here; a root of another
    // class fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recommendRestaurantRv = (EpoxyRecyclerView) rootView;

    return new ModelFnbEventDetailsRecommendRestaurantBinding((EpoxyRecyclerView) rootView,
        recommendRestaurantRv);
  }
}
