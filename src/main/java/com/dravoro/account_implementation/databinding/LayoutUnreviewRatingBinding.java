/*
 * Binds the R.layout.layout_unreview_rating resource, whose root is a LinearLayout, to eight typed
 * child fields, including a SimpleRatingBar and an ExpandableLayout. Each inflate overload passes
 * the inflated tree to bind. bind finds every child by id under the root and builds the binding
 * only when all eight are present. The first absent id ends the search with a NullPointerException
 * that names it. getRoot returns the same LinearLayout that the children were found under.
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
import com.dravoro.widget.ExpandableLayout;

public final class LayoutUnreviewRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRatingDescription;

  @NonNull
  public final TextView ratingTitleTv;

  /**
   * The view carrying R.id.review_rb is assigned to this type in bind, so a view of any other
   * class under that id fails there with a ClassCastException.
   */
  @NonNull
  public final SimpleRatingBar reviewRb;

  @NonNull
  public final LinearLayout reviewRvSubcategory;

  @NonNull
  public final ExpandableLayout subExpanda;

  @NonNull
  public final TextView tvMoreRating;

  @NonNull
  public final TextView tvRatingTip;

  @NonNull
  public final TextView tvStarDescription;

  private LayoutUnreviewRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRatingDescription, @NonNull TextView ratingTitleTv,
      @NonNull SimpleRatingBar reviewRb, @NonNull LinearLayout reviewRvSubcategory,
      @NonNull ExpandableLayout subExpanda, @NonNull TextView tvMoreRating,
      @NonNull TextView tvRatingTip, @NonNull TextView tvStarDescription) {
    this.rootView = rootView;
    this.llRatingDescription = llRatingDescription;
    this.ratingTitleTv = ratingTitleTv;
    this.reviewRb = reviewRb;
    this.reviewRvSubcategory = reviewRvSubcategory;
    this.subExpanda = subExpanda;
    this.tvMoreRating = tvMoreRating;
    this.tvRatingTip = tvRatingTip;
    this.tvStarDescription = tvStarDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnreviewRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnreviewRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens in the next step,
    // which calls addView on parent and therefore needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_unreview_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnreviewRatingBinding bind(@NonNull View rootView) {
    // A missing child view leaves this block with its id for the error message.
    int id;
    // Eight lookups run in field order. A tree lacking only tv_more_rating passes the first five
    // checks and leaves the block at the sixth, so the message names tv_more_rating, and
    // tv_rating_tip and tv_star_description are not searched.
    missingId: {
      id = R.id.ll_rating_description;
      LinearLayout llRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (llRatingDescription == null) {
        break missingId;
      }

      id = R.id.rating_title_tv;
      TextView ratingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTv == null) {
        break missingId;
      }

      id = R.id.review_rb;
      SimpleRatingBar reviewRb = ViewBindings.findChildViewById(rootView, id);
      if (reviewRb == null) {
        break missingId;
      }

      id = R.id.review_rv_subcategory;
      LinearLayout reviewRvSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (reviewRvSubcategory == null) {
        break missingId;
      }

      id = R.id.sub_expanda;
      ExpandableLayout subExpanda = ViewBindings.findChildViewById(rootView, id);
      if (subExpanda == null) {
        break missingId;
      }

      id = R.id.tv_more_rating;
      TextView tvMoreRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_tip;
      TextView tvRatingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTip == null) {
        break missingId;
      }

      id = R.id.tv_star_description;
      TextView tvStarDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStarDescription == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new LayoutUnreviewRatingBinding((LinearLayout) rootView, llRatingDescription,
          ratingTitleTv, reviewRb, reviewRvSubcategory, subExpanda, tvMoreRating, tvRatingTip,
          tvStarDescription);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
