/*
 * Binds the model_review_image layout, a ConstraintLayout root with three required children:
 * cover, round_image_view and un_publish_image. The root is held twice: privately as rootView
 * behind getRoot, and publicly as rootLayout, and both refer to the same object. Either inflate
 * overload passes the tree to bind, which checks the ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelReviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cover;

  /**
   * Same object as rootView; bind fills it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView roundImageView;

  @NonNull
  public final ImageView unPublishImage;

  private ModelReviewImageBinding(@NonNull ConstraintLayout rootView, @NonNull View cover,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView roundImageView,
      @NonNull ImageView unPublishImage) {
    this.rootView = rootView;
    this.cover = cover;
    this.rootLayout = rootLayout;
    this.roundImageView = roundImageView;
    this.unPublishImage = unPublishImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelReviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_review_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelReviewImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Taken from the root directly, with no lookup and no null check, so it can never trigger
      // the missing-view error. A root of another type throws ClassCastException here, before
      // round_image_view is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.round_image_view;
      // The result is assigned to RoundedImageView, so a view of a different class at this id
      // fails with ClassCastException instead of the missing-view error.
      RoundedImageView roundImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundImageView == null) {
        break missingId;
      }

      id = R.id.un_publish_image;
      ImageView unPublishImage = ViewBindings.findChildViewById(rootView, id);
      if (unPublishImage == null) {
        break missingId;
      }

      return new ModelReviewImageBinding((ConstraintLayout) rootView, cover, rootLayout,
          roundImageView, unPublishImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
