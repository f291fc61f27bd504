/*
 * Binds the full city card layout, whose ConstraintLayout root holds an activity image, video
 * icon, title, location, tag and date state. It also holds rating and price views, a sold-out
 * cover and label, a placeholder image, and layout helpers: a barrier, a space and a nested
 * ConstraintLayout. Both inflate overloads inflate the card detached, then add the root to the
 * parent only on request, before bind resolves all fourteen children by id. The binding keeps
 * final references, so callers read views from its fields instead of repeating lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.view.ActivityCardStateView;
import com.ralvonex.view.citycard.ActivityTagView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCityFullCardBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, so getRoot hands back the inflated
   * ConstraintLayout with its concrete type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActivityCardStateView activityDateState;

  @NonNull
  public final RoundedImageView activityImage;

  @NonNull
  public final TextView activityLocationTv;

  @NonNull
  public final ActivityTagView activityTagView;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final ImageView activityVideoImage;

  /**
   * bind requires the barrier and the space like any other child, so removing either id from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A nested ConstraintLayout found under the root by its own id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView dravoroPreferredPlaceHolder;

  @NonNull
  public final RatingBookingView ratingBookingView;

  @NonNull
  public final SellMarketPriceView sellMarketPriceView;

  @NonNull
  public final View soldOutCover;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final Space space;

  public ViewCityFullCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityCardStateView activityDateState,
      @NonNull RoundedImageView activityImage, @NonNull TextView activityLocationTv,
      @NonNull ActivityTagView activityTagView, @NonNull TextView activityTitleTv,
      @NonNull ImageView activityVideoImage, @NonNull Barrier barrier,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView dravoroPreferredPlaceHolder,
      @NonNull RatingBookingView ratingBookingView,
      @NonNull SellMarketPriceView sellMarketPriceView, @NonNull View soldOutCover,
      @NonNull TextView soldOutTv, @NonNull Space space) {
    this.rootView = rootView;
    this.activityDateState = activityDateState;
    this.activityImage = activityImage;
    this.activityLocationTv = activityLocationTv;
    this.activityTagView = activityTagView;
    this.activityTitleTv = activityTitleTv;
    this.activityVideoImage = activityVideoImage;
    this.barrier = barrier;
    this.constraintLayout = constraintLayout;
    this.dravoroPreferredPlaceHolder = dravoroPreferredPlaceHolder;
    this.ratingBookingView = ratingBookingView;
    this.sellMarketPriceView = sellMarketPriceView;
    this.soldOutCover = soldOutCover;
    this.soldOutTv = soldOutTv;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityFullCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the card's
    // root gets none until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityFullCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the root is added by hand
    // below. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_city_full_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws while the card is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewCityFullCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen ids are tried in the order below, and the first lookup that returns null ends the
    // block, carrying its id to the error. For example, if activity_date_state is found but
    // activity_image is missing, id holds activity_image and no later id is checked.
    missingId: {
      id = R.id.activity_date_state;
      ActivityCardStateView activityDateState = ViewBindings.findChildViewById(rootView, id);
      if (activityDateState == null) {
        break missingId;
      }

      id = R.id.activity_image;
      RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_location_tv;
      TextView activityLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTv == null) {
        break missingId;
      }

      id = R.id.activity_tag_view;
      ActivityTagView activityTagView = ViewBindings.findChildViewById(rootView, id);
      if (activityTagView == null) {
        break missingId;
      }

      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.activity_video_image;
      ImageView activityVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dravoro_preferred_place_holder;
      ImageView dravoroPreferredPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (dravoroPreferredPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rating_booking_view;
      RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }

      id = R.id.sell_market_price_view;
      SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellMarketPriceView == null) {
        break missingId;
      }

      id = R.id.sold_out_cover;
      View soldOutCover = ViewBindings.findChildViewById(rootView, id);
      if (soldOutCover == null) {
        break missingId;
      }

      id = R.id.sold_out_tv;
      TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child has been found.
      return new ViewCityFullCardBinding((ConstraintLayout) rootView, activityDateState,
          activityImage, activityLocationTv, activityTagView, activityTitleTv, activityVideoImage,
          barrier, constraintLayout, dravoroPreferredPlaceHolder, ratingBookingView,
          sellMarketPriceView, soldOutCover, soldOutTv, space);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
