/*
 * Binds nine named children of the card-rating layout to typed fields, with the root held as a
 * plain View. inflate requires a parent, adds the layout's views straight into it and then binds
 * the parent itself, so rootView and getRoot are the caller's own container. bind looks up each
 * child in order and throws, naming the first id it cannot find, rather than return a holder with
 * gaps.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewFnbCardRatingBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind; it is typed View
   * because no particular container type is assumed.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView activityBookedCountBottomTv;

  @NonNull
  public final TextView activityBookedCountTv;

  @NonNull
  public final TextView extraTv;

  @NonNull
  public final TextView newTagTv;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView reviewTotalTv;

  @NonNull
  public final View segmentation;

  public ViewFnbCardRatingBinding(@NonNull View rootView,
      @NonNull TextView activityBookedCountBottomTv, @NonNull TextView activityBookedCountTv,
      @NonNull TextView extraTv, @NonNull TextView newTagTv, @NonNull SimpleRatingBar ratingBar,
      @NonNull LinearLayout ratingLayout, @NonNull TextView ratingTv,
      @NonNull TextView reviewTotalTv, @NonNull View segmentation) {
    this.rootView = rootView;
    this.activityBookedCountBottomTv = activityBookedCountBottomTv;
    this.activityBookedCountTv = activityBookedCountTv;
    this.extraTv = extraTv;
    this.newTagTv = newTagTv;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.ratingTv = ratingTv;
    this.reviewTotalTv = reviewTotalTv;
    this.segmentation = segmentation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFnbCardRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check fails fast with the
    // argument's name instead of failing later inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent; the return value, which is parent itself, is not needed.
    inflater.inflate(R.layout.view_fnb_card_rating, parent);
    // Lookups then run over everything under parent, not only over the views just added.
    return bind(parent);
  }

  /**
   * Walks the nine ids in field order and passes the found views with rootView unchanged, so no
   * cast is made and any View type can be bound.
   */
  @NonNull
  public static ViewFnbCardRatingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.activityBookedCountBottomTv;
      TextView activityBookedCountBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (activityBookedCountBottomTv == null) {
        break missingId;
      }

      id = R.id.activityBookedCountTv;
      TextView activityBookedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (activityBookedCountTv == null) {
        break missingId;
      }

      id = R.id.extraTv;
      TextView extraTv = ViewBindings.findChildViewById(rootView, id);
      if (extraTv == null) {
        break missingId;
      }

      id = R.id.newTagTv;
      TextView newTagTv = ViewBindings.findChildViewById(rootView, id);
      if (newTagTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.reviewTotalTv;
      TextView reviewTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTotalTv == null) {
        break missingId;
      }

      id = R.id.segmentation;
      View segmentation = ViewBindings.findChildViewById(rootView, id);
      if (segmentation == null) {
        break missingId;
      }

      return new ViewFnbCardRatingBinding(rootView, activityBookedCountBottomTv,
          activityBookedCountTv, extraTv, newTagTv, ratingBar, ratingLayout, ratingTv,
          reviewTotalTv, segmentation);
    }
    // For a missing ratingBar, for example, id still holds R.id.ratingBar and the message ends
    // with id/ratingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
