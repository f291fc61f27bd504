/*
 * Binds the reviews-score layout, whose ConstraintLayout root holds a rating text, a
 * SimpleRatingBar, two count texts and a separator view. Both inflate overloads end in bind, which
 * looks up each child by ID in a fixed order. It either builds the binding or throws, naming the
 * first ID it cannot find. The root is stored twice, as rootView and as rateTotal.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsReviewsScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KTextView rate;

  /**
   * Same object as rootView; bind casts the root itself instead of searching for a child, so this
   * field can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rateTotal;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final KTextView reviewCountsTv;

  @NonNull
  public final KTextView reviewWatchCountsTv;

  @NonNull
  public final View severedView;

  public ModelFnbEventDetailsReviewsScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull KTextView rate, @NonNull ConstraintLayout rateTotal,
      @NonNull SimpleRatingBar ratingBar, @NonNull KTextView reviewCountsTv,
      @NonNull KTextView reviewWatchCountsTv, @NonNull View severedView) {
    this.rootView = rootView;
    this.rate = rate;
    this.rateTotal = rateTotal;
    this.ratingBar = ratingBar;
    this.reviewCountsTv = reviewCountsTv;
    this.reviewWatchCountsTv = reviewWatchCountsTv;
    this.severedView = severedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsReviewsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsReviewsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true it must be non-null,
    // because parent.addView is called on it.
    View root = inflater.inflate(R.layout.model_fnb_event_details_reviews_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsReviewsScoreBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup returns null, the code leaves the labeled block
    // with id still set to that ID, so the code after the block reports exactly which view was
    // missing.
    int id;
    missingId: {
      id = R.id.rate;
      KTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      ConstraintLayout rateTotal = (ConstraintLayout) rootView;

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_counts_tv;
      KTextView reviewCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountsTv == null) {
        break missingId;
      }

      id = R.id.review_watch_counts_tv;
      KTextView reviewWatchCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewWatchCountsTv == null) {
        break missingId;
      }

      id = R.id.severed_view;
      View severedView = ViewBindings.findChildViewById(rootView, id);
      if (severedView == null) {
        break missingId;
      }

      return new ModelFnbEventDetailsReviewsScoreBinding((ConstraintLayout) rootView, rate,
          rateTotal, ratingBar, reviewCountsTv, reviewWatchCountsTv, severedView);
    }
    // For example, if review_counts_tv is absent, id holds R.id.review_counts_tv and the message
    // ends with that resource's full name, which ends in id/review_counts_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
