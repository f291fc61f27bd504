/*
 * Gives typed access to the views of the plan map layout. inflate builds the tree from
 * R.layout.activity_plan_map and passes its root to bind. bind looks up each required child by id
 * and hands them to the constructor. Callers then show getRoot and work with the map, head,
 * content and explore views through the final fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cs_mapkit.view.KMapView;
import com.ralvonex.R;
import com.ralvonex.platform.plan.view.ExploreView;
import com.ralvonex.platform.plan.view.PlanMapContentView;
import com.ralvonex.platform.plan.view.PlanMapHeadView;

public final class ActivityPlanMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PlanMapContentView contentView;

  @NonNull
  public final ExploreView exploreView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PlanMapHeadView headView;

  @NonNull
  public final KMapView kMapView;

  @NonNull
  public final View viewStatueBar;

  public ActivityPlanMapBinding(@NonNull FrameLayout rootView,
      @NonNull PlanMapContentView contentView, @NonNull ExploreView exploreView,
      @NonNull FrameLayout frameLayout, @NonNull PlanMapHeadView headView,
      @NonNull KMapView kMapView, @NonNull View viewStatueBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.exploreView = exploreView;
    this.frameLayout = frameLayout;
    this.headView = headView;
    this.kMapView = kMapView;
    this.viewStatueBar = viewStatueBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params, and false
    // keeps the root detached until the addView below. With attachToParent true and a null parent,
    // that addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_plan_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. If contentView and kMapView are both absent, only contentView is reported.
    missingId: {
      id = R.id.contentView;
      PlanMapContentView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.exploreView;
      ExploreView exploreView = ViewBindings.findChildViewById(rootView, id);
      if (exploreView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own field is taken by a cast. A
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.headView;
      PlanMapHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.kMapView;
      KMapView kMapView = ViewBindings.findChildViewById(rootView, id);
      if (kMapView == null) {
        break missingId;
      }

      id = R.id.viewStatueBar;
      View viewStatueBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatueBar == null) {
        break missingId;
      }

      return new ActivityPlanMapBinding((FrameLayout) rootView, contentView, exploreView,
          frameLayout, headView, kMapView, viewStatueBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
