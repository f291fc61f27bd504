/*
 * Binds the item_specific_activity_package_options_single_attr layout, a RelativeLayout root with
 * an ImageView and a TextView, to typed fields. rlPackageOpptions is not looked up by ID like the
 * other fields, so rootView and rlPackageOpptions hold the same object. Both inflate methods lead
 * into bind, which checks iv_right and then tv_attr and throws a NullPointerException naming the
 * first one that is missing.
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

public final class ItemSpecificActivityPackageOptionsSingleAttrBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  /**
   * Same reference as rootView, so any change made through either field reaches the same view.
   */
  @NonNull
  public final RelativeLayout rlPackageOpptions;

  @NonNull
  public final TextView tvAttr;

  public ItemSpecificActivityPackageOptionsSingleAttrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlPackageOpptions,
      @NonNull TextView tvAttr) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.rlPackageOpptions = rlPackageOpptions;
    this.tvAttr = tvAttr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsSingleAttrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsSingleAttrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params; the view is attached solely through
    // addView when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_specific_activity_package_options_single_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityPackageOptionsSingleAttrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root layout itself is the package options container.
      RelativeLayout rlPackageOpptions = (RelativeLayout) rootView;

      // id is reassigned before this lookup, so a missing tv_attr is reported as tv_attr and not
      // as iv_right.
      id = R.id.tv_attr;
      TextView tvAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvAttr == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice; a root of another type throws ClassCastException
      // at the first cast, once iv_right has been found.
      return new ItemSpecificActivityPackageOptionsSingleAttrBinding((RelativeLayout) rootView,
          ivRight, rlPackageOpptions, tvAttr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
