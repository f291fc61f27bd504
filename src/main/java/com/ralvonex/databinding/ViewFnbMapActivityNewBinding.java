/*
 * Holds typed references to seventeen views of a card laid out in a FrameLayout; one of them,
 * containerFl, is the root itself rather than a child. Either inflate overload produces a detached
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up sixteen children by
 * id in field order, takes containerFl straight from the root, and throws naming the first id it
 * cannot find. A holder therefore either has every field filled or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewFnbMapActivityNewBinding implements ViewBinding {
  /**
   * Once bound, this is the same object as containerFl; both fields are kept, so code may reach
   * the root under either name.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView activityImage;

  @NonNull
  public final TextView activityTitleTv;

  /**
   * Not a looked-up child: bind fills it from the root, so changes made through it affect rootView
   * too.
   */
  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final LinearLayout fnbCuisineLayout;

  @NonNull
  public final TextView fnbCuisineTv;

  @NonNull
  public final LinearLayout fnbLocationLayout;

  @NonNull
  public final TextView fnbLocationTv;

  @NonNull
  public final TextView moreOptionsDescTv;

  @NonNull
  public final ConstraintLayout packageCl;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final TextView priceRangeTv;

  @NonNull
  public final RatingBookingView ratingBookingView;

  @NonNull
  public final TextView reservationTv;

  @NonNull
  public final SellMarketPriceView sellMarketPriceView;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final View soldOutView;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Takes rootView and containerFl separately, but bind passes the same FrameLayout for both.
   */
  public ViewFnbMapActivityNewBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView activityImage, @NonNull TextView activityTitleTv,
      @NonNull FrameLayout containerFl, @NonNull LinearLayout fnbCuisineLayout,
      @NonNull TextView fnbCuisineTv, @NonNull LinearLayout fnbLocationLayout,
      @NonNull TextView fnbLocationTv, @NonNull TextView moreOptionsDescTv,
      @NonNull ConstraintLayout packageCl, @NonNull TextView packageNameTv,
      @NonNull TextView priceRangeTv, @NonNull RatingBookingView ratingBookingView,
      @NonNull TextView reservationTv, @NonNull SellMarketPriceView sellMarketPriceView,
      @NonNull TextView soldOutTv, @NonNull View soldOutView,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.activityTitleTv = activityTitleTv;
    this.containerFl = containerFl;
    this.fnbCuisineLayout = fnbCuisineLayout;
    this.fnbCuisineTv = fnbCuisineTv;
    this.fnbLocationLayout = fnbLocationLayout;
    this.fnbLocationTv = fnbLocationTv;
    this.moreOptionsDescTv = moreOptionsDescTv;
    this.packageCl = packageCl;
    this.packageNameTv = packageNameTv;
    this.priceRangeTv = priceRangeTv;
    this.ratingBookingView = ratingBookingView;
    this.reservationTv = reservationTv;
    this.sellMarketPriceView = sellMarketPriceView;
    this.soldOutTv = soldOutTv;
    this.soldOutView = soldOutView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFnbMapActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutParams for the root are built only when the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFnbMapActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; addView then
    // attaches it when asked, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fnb_map_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen lookups and one cast. A view missing early stops the walk before later ids are
   * checked, so only the first absent one is ever reported.
   */
  @NonNull
  public static ViewFnbMapActivityNewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.activity_image;
      RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      // The root stands in for containerFl, with no lookup or null check. The cast throws
      // ClassCastException if the bound view is not a FrameLayout, before any id after
      // activity_title_tv is searched.
      FrameLayout containerFl = (FrameLayout) rootView;

      id = R.id.fnb_cuisine_layout;
      LinearLayout fnbCuisineLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnbCuisineLayout == null) {
        break missingId;
      }

      id = R.id.fnb_cuisine_tv;
      TextView fnbCuisineTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbCuisineTv == null) {
        break missingId;
      }

      id = R.id.fnb_location_layout;
      LinearLayout fnbLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnbLocationLayout == null) {
        break missingId;
      }

      id = R.id.fnb_location_tv;
      TextView fnbLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbLocationTv == null) {
        break missingId;
      }

      id = R.id.moreOptionsDescTv;
      TextView moreOptionsDescTv = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsDescTv == null) {
        break missingId;
      }

      id = R.id.package_cl;
      ConstraintLayout packageCl = ViewBindings.findChildViewById(rootView, id);
      if (packageCl == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.price_range_tv;
      TextView priceRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeTv == null) {
        break missingId;
      }

      // Custom view types must match what the layout declares under this id, or the assignment
      // fails with ClassCastException.
      id = R.id.rating_booking_view;
      RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }

      id = R.id.reservation_tv;
      TextView reservationTv = ViewBindings.findChildViewById(rootView, id);
      if (reservationTv == null) {
        break missingId;
      }

      id = R.id.sell_market_price_view;
      SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellMarketPriceView == null) {
        break missingId;
      }

      id = R.id.soldOutTv;
      TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      id = R.id.soldOutView;
      View soldOutView = ViewBindings.findChildViewById(rootView, id);
      if (soldOutView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The second cast of the same rootView cannot fail here, because it already succeeded for
      // containerFl.
      return new ViewFnbMapActivityNewBinding((FrameLayout) rootView, activityImage, activityTitleTv,
          containerFl, fnbCuisineLayout, fnbCuisineTv, fnbLocationLayout, fnbLocationTv,
          moreOptionsDescTv, packageCl, packageNameTv, priceRangeTv, ratingBookingView,
          reservationTv, sellMarketPriceView, soldOutTv, soldOutView, titleLayout);
    }
    // For example, if soldOutView is absent, every earlier lookup has succeeded and the message
    // ends with id/soldOutView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
