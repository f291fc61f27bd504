/*
 * Binds a layout whose root is a single HorizontalRecycleView, so there are no child lookups.
 * inflate builds model_activity_detail_relevant_activities and hands the root to bind, which casts
 * it. Both fields, rootView and horizontalRecycleView, end up holding the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.HorizontalRecycleView;
import com.ralvonex.R;

public final class ModelActivityDetailRelevantActivitiesBinding implements ViewBinding {
  @NonNull
  public final HorizontalRecycleView rootView;

  @NonNull
  public final HorizontalRecycleView horizontalRecycleView;

  public ModelActivityDetailRelevantActivitiesBinding(@NonNull HorizontalRecycleView rootView,
      @NonNull HorizontalRecycleView horizontalRecycleView) {
    this.rootView = rootView;
    this.horizontalRecycleView = horizontalRecycleView;
  }

  @Override
  @NonNull
  public HorizontalRecycleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityDetailRelevantActivitiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityDetailRelevantActivitiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_activity_detail_relevant_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityDetailRelevantActivitiesBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation, so a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    HorizontalRecycleView horizontalRecycleView = (HorizontalRecycleView) rootView;

    return new ModelActivityDetailRelevantActivitiesBinding((HorizontalRecycleView) rootView,
        horizontalRecycleView);
  }
}
