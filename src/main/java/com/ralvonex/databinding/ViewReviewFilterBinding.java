/*
 * Holds typed references to the views of the review-filter layout: a FrameLayout, an image view
 * and a SimpleRatingBar. inflate adds the layout into the given parent and binds that parent as
 * the root. bind looks up the three ids in order and either returns a complete binding or throws
 * naming the first missing one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;

public final class ViewReviewFilterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flRating;

  @NonNull
  public final ImageView ivTagSelectedDelete;

  @NonNull
  public final SimpleRatingBar rating;

  public ViewReviewFilterBinding(@NonNull View rootView, @NonNull FrameLayout flRating,
      @NonNull ImageView ivTagSelectedDelete, @NonNull SimpleRatingBar rating) {
    this.rootView = rootView;
    this.flRating = flRating;
    this.ivTagSelectedDelete = ivTagSelectedDelete;
    this.rating = rating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation, since the parent is
    // both the inflation target and the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_review_filter, parent);
    return ViewReviewFilterBinding.bind(parent);
  }

  @NonNull
  public static ViewReviewFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_rating;
      FrameLayout flRating = ViewBindings.findChildViewById(rootView, id);
      if (flRating == null) {
        break missingId;
      }

      id = R.id.iv_tag_selected_delete;
      ImageView ivTagSelectedDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTagSelectedDelete == null) {
        break missingId;
      }

      // The lookup is generic, so if the view under this id is not a SimpleRatingBar, the failure
      // is a ClassCastException on assignment, not the missing-id error.
      id = R.id.rating;
      SimpleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      return new ViewReviewFilterBinding(rootView, flRating, ivTagSelectedDelete, rating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
