/*
 * Binds the view_plan_map_explore_guides_commodity layout, a LinearLayout root holding two
 * KImageViews and two TextViews, to final fields. Both inflate overloads inflate the layout and
 * then delegate to bind. bind finds each child by id in a fixed order. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewPlanMapExploreGuidesCommodityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView ivAvatar;

  @NonNull
  public final KImageView ivCommodity;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public ViewPlanMapExploreGuidesCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull KImageView ivAvatar, @NonNull KImageView ivCommodity, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCommodity = ivCommodity;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanMapExploreGuidesCommodityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanMapExploreGuidesCommodityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, so the addView below is
    // the only place it joins parent. Calling with attachToParent true and a null parent fails at
    // that addView.
    View root = inflater.inflate(R.layout.view_plan_map_explore_guides_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanMapExploreGuidesCommodityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from this block skips the return, so control reaches the error path with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.ivAvatar;
      KImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCommodity;
      KImageView ivCommodity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodity == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewPlanMapExploreGuidesCommodityBinding((LinearLayout) rootView, ivAvatar,
          ivCommodity, tvDesc, tvTitle);
    }
    // getResourceName turns the failed id back into its package:type/entry name, for example the
    // tvDesc entry when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
