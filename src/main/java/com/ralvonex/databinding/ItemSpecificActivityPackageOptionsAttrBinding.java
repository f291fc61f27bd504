/*
 * Binds the item_specific_activity_package_options_attr layout, whose RelativeLayout root holds
 * one ImageView and two TextViews, to typed final fields. Both inflate methods inflate that layout
 * and pass the root to bind. bind finds iv_right, tv_attr and tv_title in that order and stops at
 * the first missing one with a NullPointerException naming its resource.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemSpecificActivityPackageOptionsAttrBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvTitle;

  public ItemSpecificActivityPackageOptionsAttrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRight, @NonNull TextView tvAttr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvAttr = tvAttr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsAttrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsAttrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the boolean only decides whether addView runs,
    // and true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_specific_activity_package_options_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsAttrBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skips construction and lands on the error path
    // with id set to the absent view.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_attr;
      TextView tvAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvAttr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new ItemSpecificActivityPackageOptionsAttrBinding((RelativeLayout) rootView, ivRight,
          tvAttr, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
