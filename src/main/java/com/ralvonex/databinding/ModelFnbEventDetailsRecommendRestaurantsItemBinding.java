/*
 * Binds the model_fnb_event_details_recommend_restaurants_item layout: a ConstraintLayout root
 * with a SimpleRatingBar, a KImageView, a LinearLayout and six TextViews below it. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the nine views in a fixed
 * order and throws a NullPointerException naming the first one that is absent. The finished
 * binding only holds these references and returns the root from getRoot.
 */
package com.ralvonex.databinding;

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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsRecommendRestaurantsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the snake_case id activity_rating_bar, unlike the camel-case ids of the other views.
   */
  @NonNull
  public final SimpleRatingBar activityRatingBar;

  @NonNull
  public final KImageView recommendRestaurantIv;

  @NonNull
  public final TextView reservationVoucherTv;

  @NonNull
  public final TextView restaurantAveragePriceTv;

  @NonNull
  public final TextView restaurantCuisinesTv;

  @NonNull
  public final TextView restaurantDestinationTv;

  /**
   * A container found by the id restaurantScoreLL; restaurantScoreTv is looked up separately, from
   * the root rather than from this layout.
   */
  @NonNull
  public final LinearLayout restaurantScoreLL;

  @NonNull
  public final TextView restaurantScoreTv;

  @NonNull
  public final TextView restaurantTitleTv;

  /**
   * Takes views that are already found and performs no checks of its own, so bind is the place
   * that guarantees none of them is null.
   */
  public ModelFnbEventDetailsRecommendRestaurantsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRatingBar activityRatingBar, @NonNull KImageView recommendRestaurantIv,
      @NonNull TextView reservationVoucherTv, @NonNull TextView restaurantAveragePriceTv,
      @NonNull TextView restaurantCuisinesTv, @NonNull TextView restaurantDestinationTv,
      @NonNull LinearLayout restaurantScoreLL, @NonNull TextView restaurantScoreTv,
      @NonNull TextView restaurantTitleTv) {
    this.rootView = rootView;
    this.activityRatingBar = activityRatingBar;
    this.recommendRestaurantIv = recommendRestaurantIv;
    this.reservationVoucherTv = reservationVoucherTv;
    this.restaurantAveragePriceTv = restaurantAveragePriceTv;
    this.restaurantCuisinesTv = restaurantCuisinesTv;
    this.restaurantDestinationTv = restaurantDestinationTv;
    this.restaurantScoreLL = restaurantScoreLL;
    this.restaurantScoreTv = restaurantScoreTv;
    this.restaurantTitleTv = restaurantTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use its layout params; attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.model_fnb_event_details_recommend_restaurants_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantsItemBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    // For example, if activity_rating_bar, recommendRestaurantIv and reservationVoucherTv are
    // found but restaurantAveragePriceTv is not, the block exits with id equal to
    // R.id.restaurantAveragePriceTv, and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.activity_rating_bar;
      // findChildViewById searches within the root's children. The type check on assignment throws
      // a ClassCastException if the view under this id is not a SimpleRatingBar.
      SimpleRatingBar activityRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingBar == null) {
        break missingId;
      }

      id = R.id.recommendRestaurantIv;
      KImageView recommendRestaurantIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantIv == null) {
        break missingId;
      }

      id = R.id.reservationVoucherTv;
      TextView reservationVoucherTv = ViewBindings.findChildViewById(rootView, id);
      if (reservationVoucherTv == null) {
        break missingId;
      }

      id = R.id.restaurantAveragePriceTv;
      TextView restaurantAveragePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAveragePriceTv == null) {
        break missingId;
      }

      id = R.id.restaurantCuisinesTv;
      TextView restaurantCuisinesTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCuisinesTv == null) {
        break missingId;
      }

      id = R.id.restaurantDestinationTv;
      TextView restaurantDestinationTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDestinationTv == null) {
        break missingId;
      }

      id = R.id.restaurantScoreLL;
      LinearLayout restaurantScoreLL = ViewBindings.findChildViewById(rootView, id);
      if (restaurantScoreLL == null) {
        break missingId;
      }

      id = R.id.restaurantScoreTv;
      TextView restaurantScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantScoreTv == null) {
        break missingId;
      }

      id = R.id.restaurantTitleTv;
      TextView restaurantTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantTitleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires a ConstraintLayout.
      return new ModelFnbEventDetailsRecommendRestaurantsItemBinding((ConstraintLayout) rootView,
          activityRatingBar, recommendRestaurantIv, reservationVoucherTv, restaurantAveragePriceTv,
          restaurantCuisinesTv, restaurantDestinationTv, restaurantScoreLL, restaurantScoreTv,
          restaurantTitleTv);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
