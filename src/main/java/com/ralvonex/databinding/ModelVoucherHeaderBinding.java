/*
 * Binds the model_voucher_header layout to typed fields: a ConstraintLayout root, an inner
 * ConstraintLayout and two images. inflate builds the tree and hands its root to bind. bind looks
 * up the three children by id and exposes the root under two fields, rootView and rootLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelVoucherHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout colorView;

  @NonNull
  public final ImageView leftLogoImage;

  @NonNull
  public final ImageView rightBgImage;

  /**
   * This is the same object as rootView, because bind passes the cast root for both; no separate
   * lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ModelVoucherHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout colorView, @NonNull ImageView leftLogoImage,
      @NonNull ImageView rightBgImage, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.leftLogoImage = leftLogoImage;
    this.rightBgImage = rightBgImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVoucherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it always returns this layout's own root; when
    // attachToParent is true, addView does the attaching and parent must not be null.
    View root = inflater.inflate(R.layout.model_voucher_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the block leaves the id of the missing
    // child in id.
    missingId: {
      id = R.id.color_view;
      ConstraintLayout colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.left_logo_image;
      ImageView leftLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (leftLogoImage == null) {
        break missingId;
      }

      id = R.id.right_bg_image;
      ImageView rightBgImage = ViewBindings.findChildViewById(rootView, id);
      if (rightBgImage == null) {
        break missingId;
      }

      // The cast root fills both rootView and rootLayout. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ModelVoucherHeaderBinding((ConstraintLayout) rootView, colorView, leftLogoImage,
          rightBgImage, (ConstraintLayout) rootView);
    }
    // Builds the error message from the resource name of the id that failed, so the missing child
    // is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
