/*
 * Binds the review score section: a LinearLayout root with a score container, a rate text, a
 * SimpleRatingBar, a review count text, a subcategory RecyclerView and a divider. inflate builds
 * model_activity_reviews_point and hands the root to bind. bind looks up the six children in field
 * order and stops at the first one that is absent. A successful bind returns all seven views as
 * final fields, so callers can read them without further null checks.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelActivityReviewsPointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clReviewScore;

  @NonNull
  public final KTextView rate;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final KTextView reviewCountsTv;

  @NonNull
  public final RecyclerView rvSubcategory;

  @NonNull
  public final View viewLine;

  public ModelActivityReviewsPointBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clReviewScore, @NonNull KTextView rate,
      @NonNull SimpleRatingBar ratingBar, @NonNull KTextView reviewCountsTv,
      @NonNull RecyclerView rvSubcategory, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clReviewScore = clReviewScore;
    this.rate = rate;
    this.ratingBar = ratingBar;
    this.reviewCountsTv = reviewCountsTv;
    this.rvSubcategory = rvSubcategory;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityReviewsPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityReviewsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root comes back rather than parent. The root is added to
    // parent by hand only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.model_activity_reviews_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityReviewsPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cl_review_score;
      // If several ids are missing, only the earliest in this order is reported, starting with
      // cl_review_score.
      ConstraintLayout clReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (clReviewScore == null) {
        break missingId;
      }

      id = R.id.rate;
      KTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // Assigning to SimpleRatingBar casts the result, so a view with this id of another class
      // throws ClassCastException.
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_counts_tv;
      KTextView reviewCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountsTv == null) {
        break missingId;
      }

      id = R.id.rv_subcategory;
      RecyclerView rvSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSubcategory == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as a plain View, so a view of any kind with the id view_line passes.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ModelActivityReviewsPointBinding((LinearLayout) rootView, clReviewScore, rate,
          ratingBar, reviewCountsTv, rvSubcategory, viewLine);
    }
    // The failing id becomes its full name here, so a missing rv_subcategory gives a message
    // ending in id/rv_subcategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
