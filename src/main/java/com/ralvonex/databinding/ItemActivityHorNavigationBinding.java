/*
 * Holds the views of a horizontal navigation item: a ConstraintLayout root, an indicator view and
 * a label TextView. The inflate overloads load the item_activity_hor_navigation layout and pass
 * its root to bind, which finds each child by id and builds the holder.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemActivityHorNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View itemNavigationIndicator;

  @NonNull
  public final TextView itemNavigationTvLable;

  public ItemActivityHorNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemNavigationIndicator, @NonNull TextView itemNavigationTvLable) {
    this.rootView = rootView;
    this.itemNavigationIndicator = itemNavigationIndicator;
    this.itemNavigationTvLable = itemNavigationTvLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHorNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHorNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here, so the call returns the item's own root rather than the
    // parent. The parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_activity_hor_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHorNavigationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. For
      // example, a missing label leaves id at R.id.item_navigation_tv_lable.
      id = R.id.item_navigation_indicator;
      View itemNavigationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigationIndicator == null) {
        break missingId;
      }

      id = R.id.item_navigation_tv_lable;
      TextView itemNavigationTvLable = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigationTvLable == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both
      // children were found.
      return new ItemActivityHorNavigationBinding((ConstraintLayout) rootView,
          itemNavigationIndicator, itemNavigationTvLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
