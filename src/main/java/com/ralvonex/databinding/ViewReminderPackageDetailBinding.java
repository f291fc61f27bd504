/*
 * Holds typed references to the four views of the reminder-package-detail layout: a
 * ConstraintLayout, two image views and a text view. inflate adds the layout into the given parent
 * and binds the parent itself, so getRoot returns that parent. bind searches for the ids in a
 * fixed order and throws naming the first one that is missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewReminderPackageDetailBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final ImageView directionImageView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView packageDetailTv;

  public ViewReminderPackageDetailBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clickLayout, @NonNull ImageView directionImageView,
      @NonNull ImageView loadingImage, @NonNull TextView packageDetailTv) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.directionImageView = directionImageView;
    this.loadingImage = loadingImage;
    this.packageDetailTv = packageDetailTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReminderPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated into parent, and parent is then bound as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_reminder_package_detail, parent);
    return ViewReminderPackageDetailBinding.bind(parent);
  }

  @NonNull
  public static ViewReminderPackageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only among the views under rootView, so an id that other layouts also use,
      // such as direction_imageView, does not clash.
      id = R.id.click_layout;
      ConstraintLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.direction_imageView;
      ImageView directionImageView = ViewBindings.findChildViewById(rootView, id);
      if (directionImageView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.package_detail_tv;
      TextView packageDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (packageDetailTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView is stored as given, with no cast.
      return new ViewReminderPackageDetailBinding(rootView, clickLayout, directionImageView,
          loadingImage, packageDetailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
