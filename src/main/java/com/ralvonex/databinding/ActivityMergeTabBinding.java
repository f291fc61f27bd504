/*
 * Gives typed access to the activity_merge_tab layout: a RelativeLayout root with a FrameLayout, a
 * DravoroTitleViewWithShoppingCart, a MergeTabView, a LoadIndicatorView and a plain View. Callers
 * either inflate, which creates the tree and then binds it, or call bind on a root they already
 * hold. bind checks the five children one at a time and returns a binding only when every one is
 * found; otherwise it throws with the resource name of the first missing one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;
import com.ralvonex.modules.category.things_to_do.view.widget.MergeTabView;

public final class ActivityMergeTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityMergeTabFly;

  @NonNull
  public final DravoroTitleViewWithShoppingCart activityMergeTabKtv;

  @NonNull
  public final MergeTabView activityMergeTabsView;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  /**
   * Declared as a bare View, so only View methods are available without a cast; bind accepts any
   * view class under shadow_cover.
   */
  @NonNull
  public final View shadowCover;

  public ActivityMergeTabBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityMergeTabFly,
      @NonNull DravoroTitleViewWithShoppingCart activityMergeTabKtv,
      @NonNull MergeTabView activityMergeTabsView, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull View shadowCover) {
    this.rootView = rootView;
    this.activityMergeTabFly = activityMergeTabFly;
    this.activityMergeTabKtv = activityMergeTabKtv;
    this.activityMergeTabsView = activityMergeTabsView;
    this.loadIndicatorView = loadIndicatorView;
    this.shadowCover = shadowCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false; addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_merge_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeTabBinding bind(@NonNull View rootView) {
    int id;
    // Example: if activity_merge_tab_fly and activity_merge_tab_ktv are found but
    // activity_merge_tabs_view is not, the break leaves id at R.id.activity_merge_tabs_view and
    // the later checks never run.
    missingId: {
      id = R.id.activity_merge_tab_fly;
      FrameLayout activityMergeTabFly = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeTabFly == null) {
        break missingId;
      }

      id = R.id.activity_merge_tab_ktv;
      DravoroTitleViewWithShoppingCart activityMergeTabKtv =
          ViewBindings.findChildViewById(rootView, id);
      if (activityMergeTabKtv == null) {
        break missingId;
      }

      id = R.id.activity_merge_tabs_view;
      MergeTabView activityMergeTabsView = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeTabsView == null) {
        break missingId;
      }

      id = R.id.loadIndicatorView;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.shadow_cover;
      View shadowCover = ViewBindings.findChildViewById(rootView, id);
      if (shadowCover == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ActivityMergeTabBinding((RelativeLayout) rootView, activityMergeTabFly,
          activityMergeTabKtv, activityMergeTabsView, loadIndicatorView, shadowCover);
    }
    // getResourceName gives a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
