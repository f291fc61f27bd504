/*
 * Holds typed references to a rating layout: a rating bar, two text views and two linear layouts
 * beneath a LinearLayout root. The inflate overloads create the tree and pass its root to bind.
 * bind looks up the five children in declaration order and either builds the holder or throws,
 * naming the first missing id. Each call to bind produces a new holder over the tree it is given,
 * and the holder's fields are final.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.account_implementation.R;

public final class LayoutReviewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRatingDescription;

  /**
   * Comes from the imported rating-bar library; bind finds it by id like the plain widgets, so a
   * view of another type under rating_bar makes bind throw ClassCastException at that assignment.
   */
  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final TextView ratingTitleTv;

  @NonNull
  public final LinearLayout reviewRvSubcategory;

  @NonNull
  public final TextView tvStarDescription;

  /**
   * Reached only from bind once all five lookups have passed, so no argument can be null.
   */
  private LayoutReviewViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRatingDescription, @NonNull SimpleRatingBar ratingBar,
      @NonNull TextView ratingTitleTv, @NonNull LinearLayout reviewRvSubcategory,
      @NonNull TextView tvStarDescription) {
    this.rootView = rootView;
    this.llRatingDescription = llRatingDescription;
    this.ratingBar = ratingBar;
    this.ratingTitleTv = ratingTitleTv;
    this.reviewRvSubcategory = reviewRvSubcategory;
    this.tvStarDescription = tvStarDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below so bind gets the
    // layout root, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_review_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_rating_description;
      LinearLayout llRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (llRatingDescription == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_title_tv;
      TextView ratingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTv == null) {
        break missingId;
      }

      id = R.id.review_rv_subcategory;
      LinearLayout reviewRvSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (reviewRvSubcategory == null) {
        break missingId;
      }

      id = R.id.tv_star_description;
      TextView tvStarDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStarDescription == null) {
        break missingId;
      }

      return new LayoutReviewViewBinding((LinearLayout) rootView, llRatingDescription, ratingBar,
          ratingTitleTv, reviewRvSubcategory, tvStarDescription);
    }
    // Runs only after a break; the resource name of the failing id is appended to a fixed prefix,
    // and an id unknown to the resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
