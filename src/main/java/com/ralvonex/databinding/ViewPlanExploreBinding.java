/*
 * Binds a layout whose root is a ClickableSlidingDrawer holding an ExploreContentView and an
 * ExploreHeadView. bind looks up the two children by ID. If either is absent, it throws a
 * NullPointerException naming the first missing one. The drawer itself is exposed twice, as
 * rootView and as slidingDrawer, and both fields refer to the same object when the binding is
 * built by bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.platform.plan.view.ClickableSlidingDrawer;
import com.ralvonex.platform.plan.view.ExploreContentView;
import com.ralvonex.platform.plan.view.ExploreHeadView;

public final class ViewPlanExploreBinding implements ViewBinding {
  @NonNull
  public final ClickableSlidingDrawer rootView;

  @NonNull
  public final ExploreContentView exploreContentView;

  @NonNull
  public final ExploreHeadView exploreHeadView;

  /**
   * When created through bind, this is the same object as rootView, so state set through either
   * field is seen through both.
   */
  @NonNull
  public final ClickableSlidingDrawer slidingDrawer;

  public ViewPlanExploreBinding(@NonNull ClickableSlidingDrawer rootView,
      @NonNull ExploreContentView exploreContentView, @NonNull ExploreHeadView exploreHeadView,
      @NonNull ClickableSlidingDrawer slidingDrawer) {
    this.rootView = rootView;
    this.exploreContentView = exploreContentView;
    this.exploreHeadView = exploreHeadView;
    this.slidingDrawer = slidingDrawer;
  }

  @Override
  @NonNull
  public ClickableSlidingDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but is not attached. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_plan_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanExploreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exploreContentView;
      ExploreContentView exploreContentView = ViewBindings.findChildViewById(rootView, id);
      if (exploreContentView == null) {
        break missingId;
      }

      id = R.id.exploreHeadView;
      ExploreHeadView exploreHeadView = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeadView == null) {
        break missingId;
      }

      // The drawer is the root itself, not a descendant. It is therefore obtained by casting
      // rootView rather than through findChildViewById, which searches below the root.
      ClickableSlidingDrawer slidingDrawer = (ClickableSlidingDrawer) rootView;

      return new ViewPlanExploreBinding((ClickableSlidingDrawer) rootView, exploreContentView,
          exploreHeadView, slidingDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
