/*
 * Holds direct references to the review atlas entrance layout: a FrameLayout root with a filter
 * LinearLayout and three TextViews. Both inflate overloads end in bind, which searches for each
 * child id in order and stops at the first one missing. The caller then gets a binding whose view
 * fields are all set, or else a NullPointerException that names the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemReviewAtlasEntranceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llReviewFilter;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvReviewsAll;

  @NonNull
  public final TextView tvReviewsImage;

  public ItemReviewAtlasEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llReviewFilter, @NonNull TextView tvGallery,
      @NonNull TextView tvReviewsAll, @NonNull TextView tvReviewsImage) {
    this.rootView = rootView;
    this.llReviewFilter = llReviewFilter;
    this.tvGallery = tvGallery;
    this.tvReviewsAll = tvReviewsAll;
    this.tvReviewsImage = tvReviewsImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewAtlasEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewAtlasEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not parent. The layout
    // params still come from parent when it is given, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_review_atlas_entrance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewAtlasEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the error path report exactly which view failed. For
    // example, if ll_review_filter and tv_gallery are found but tv_reviews_all is not, the message
    // names tv_reviews_all and tv_reviews_image is never searched.
    missingId: {
      id = R.id.ll_review_filter;
      LinearLayout llReviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (llReviewFilter == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_reviews_all;
      TextView tvReviewsAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsAll == null) {
        break missingId;
      }

      id = R.id.tv_reviews_image;
      TextView tvReviewsImage = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsImage == null) {
        break missingId;
      }

      // Casting to FrameLayout means a layout with a different root type fails here with
      // ClassCastException.
      return new ItemReviewAtlasEntranceBinding((FrameLayout) rootView, llReviewFilter, tvGallery,
          tvReviewsAll, tvReviewsImage);
    }
    // The error message is built from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
