/*
 * Binds the view_offline_recommend layout, which holds two PayResultActivityView entries under the
 * ids left_activity_view and right_activity_view. inflate attaches the layout's views into the
 * given parent and binds against that parent, so the parent is the root. bind throws, naming the
 * first of the two ids it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.PayResultActivityView;

public final class ViewOfflineRecommendBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PayResultActivityView leftActivityView;

  @NonNull
  public final PayResultActivityView rightActivityView;

  public ViewOfflineRecommendBinding(@NonNull View rootView,
      @NonNull PayResultActivityView leftActivityView,
      @NonNull PayResultActivityView rightActivityView) {
    this.rootView = rootView;
    this.leftActivityView = leftActivityView;
    this.rightActivityView = rightActivityView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call with a non-null parent attaches the inflated views to it, so both
    // lookups below search beneath parent.
    inflater.inflate(R.layout.view_offline_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOfflineRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.left_activity_view;
      PayResultActivityView leftActivityView = ViewBindings.findChildViewById(rootView, id);
      if (leftActivityView == null) {
        break missingId;
      }

      id = R.id.right_activity_view;
      PayResultActivityView rightActivityView = ViewBindings.findChildViewById(rootView, id);
      if (rightActivityView == null) {
        break missingId;
      }

      // Both fields share one class; left and right are told apart only by their ids.
      return new ViewOfflineRecommendBinding(rootView, leftActivityView, rightActivityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
