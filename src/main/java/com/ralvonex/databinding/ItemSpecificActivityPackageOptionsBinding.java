/*
 * Wraps the item_specific_activity_package_options layout, a LinearLayout root holding a
 * RecyclerView and four TextViews, in an object whose final fields point straight at those views.
 * An instance is created either through inflate, which inflates the layout, optionally adds it to
 * a parent and calls bind, or through bind alone for a root inflated elsewhere. bind checks five
 * child IDs in order and throws on the first absent one, so a returned binding never has a null
 * field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemSpecificActivityPackageOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerview;

  @NonNull
  public final TextView packageOptionTvSkuType;

  @NonNull
  public final TextView tvSoldOutHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewPackageDetailTv;

  public ItemSpecificActivityPackageOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerview, @NonNull TextView packageOptionTvSkuType,
      @NonNull TextView tvSoldOutHint, @NonNull TextView tvTitle,
      @NonNull TextView viewPackageDetailTv) {
    this.rootView = rootView;
    this.activityRecyclerview = activityRecyclerview;
    this.packageOptionTvSkuType = packageOptionTvSkuType;
    this.tvSoldOutHint = tvSoldOutHint;
    this.tvTitle = tvTitle;
    this.viewPackageDetailTv = viewPackageDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is detached and its root has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_specific_activity_package_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so the error path after the block can name whichever ID
    // was missing.
    int id;
    missingId: {
      id = R.id.activity_recyclerview;
      RecyclerView activityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerview == null) {
        break missingId;
      }

      id = R.id.package_option_tv_sku_type;
      TextView packageOptionTvSkuType = ViewBindings.findChildViewById(rootView, id);
      if (packageOptionTvSkuType == null) {
        break missingId;
      }

      id = R.id.tv_sold_out_hint;
      TextView tvSoldOutHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOutHint == null) {
        break missingId;
      }

      // tv_title is searched only under this root, so a view with the same ID elsewhere in the
      // screen is never matched here.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_package_detail_tv;
      TextView viewPackageDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageDetailTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the field type; any other root type in the
      // layout throws ClassCastException.
      return new ItemSpecificActivityPackageOptionsBinding((LinearLayout) rootView,
          activityRecyclerview, packageOptionTvSkuType, tvSoldOutHint, tvTitle,
          viewPackageDetailTv);
    }
    // Example: if package_option_tv_sku_type is absent, the RecyclerView lookup succeeds, the
    // second lookup breaks out with id still holding that ID, and the message ends in
    // id/package_option_tv_sku_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
