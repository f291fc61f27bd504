/*
 * Binds the R.layout.layout_unreview_rating_hotel resource, whose root is a LinearLayout, to six
 * typed child fields, among them a ConstraintLayout and a plain View. The inflate overloads build
 * the tree and hand it to bind. bind resolves each child by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find. An instance is created only when all
 * six children exist, and its fields never change.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class LayoutUnreviewRatingHotelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRatingContain;

  @NonNull
  public final ConstraintLayout llRatingTotal;

  @NonNull
  public final TextView ratingTitleTv;

  @NonNull
  public final TextView tvRatingScore;

  @NonNull
  public final TextView tvStarTotal;

  /**
   * Held as a plain View, so any view type with R.id.view_empty satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View viewEmpty;

  private LayoutUnreviewRatingHotelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRatingContain, @NonNull ConstraintLayout llRatingTotal,
      @NonNull TextView ratingTitleTv, @NonNull TextView tvRatingScore,
      @NonNull TextView tvStarTotal, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.layoutRatingContain = layoutRatingContain;
    this.llRatingTotal = llRatingTotal;
    this.ratingTitleTv = ratingTitleTv;
    this.tvRatingScore = tvRatingScore;
    this.tvStarTotal = tvStarTotal;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnreviewRatingHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnreviewRatingHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left detached; when
    // attachToParent is true, the next step adds it, and that step calls addView on parent, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_unreview_rating_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnreviewRatingHotelBinding bind(@NonNull View rootView) {
    // A missing child view leaves this block with its id for the error message.
    int id;
    // For example, if the tree has layout_rating_contain, ll_rating_total and rating_title_tv but
    // no tv_rating_score, the block is left at the fourth check, and the reported id is
    // tv_rating_score.
    missingId: {
      id = R.id.layout_rating_contain;
      LinearLayout layoutRatingContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingContain == null) {
        break missingId;
      }

      id = R.id.ll_rating_total;
      ConstraintLayout llRatingTotal = ViewBindings.findChildViewById(rootView, id);
      if (llRatingTotal == null) {
        break missingId;
      }

      // The same R.id.rating_title_tv constant is also looked up by LayoutUnreviewRatingBinding;
      // each binding searches only its own tree, so the two never collide.
      id = R.id.rating_title_tv;
      TextView ratingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      id = R.id.tv_star_total;
      TextView tvStarTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStarTotal == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new LayoutUnreviewRatingHotelBinding((LinearLayout) rootView, layoutRatingContain,
          llRatingTotal, ratingTitleTv, tvRatingScore, tvStarTotal, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
