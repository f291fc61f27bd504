/*
 * Binds a ConstraintLayout root with two TextViews, one for the click target and one for the tips.
 * inflate builds the layout and hands it to bind, which looks up both views in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ModelRailChooseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView railClick;

  @NonNull
  public final TextView railTips;

  public ModelRailChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView railClick, @NonNull TextView railTips) {
    this.rootView = rootView;
    this.railClick = railClick;
    this.railTips = railTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRailChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional attach goes through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_rail_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailChooseBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // rail_click is checked before rail_tips. If both are missing, the message names rail_click,
    // because id is still set to it when the first break happens.
    missingId: {
      id = R.id.rail_click;
      TextView railClick = ViewBindings.findChildViewById(rootView, id);
      if (railClick == null) {
        break missingId;
      }

      id = R.id.rail_tips;
      TextView railTips = ViewBindings.findChildViewById(rootView, id);
      if (railTips == null) {
        break missingId;
      }

      // Both TextViews were found when this line is reached. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ModelRailChooseBinding((ConstraintLayout) rootView, railClick, railTips);
    }
    // id holds the first missing view; getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
