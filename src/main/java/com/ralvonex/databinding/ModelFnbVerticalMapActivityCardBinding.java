/*
 * Binds the model_fnb_vertical_map_activity_card layout, whose root is a CardView, to twenty typed
 * fields. These cover price, location, package, reservation, rating, image and title views, plus
 * layout helpers. inflate creates the root and passes it to bind. bind fetches the children one by
 * one in field order, each with its own id, and stops at the first one that is absent, reporting
 * it by resource name. Only when every lookup succeeds is the constructor called, so a holder it
 * returns has every field non-null. cardV is the root itself, taken by cast rather than by lookup.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.KRatingBookingView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelFnbVerticalMapActivityCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView averagePrice;

  /**
   * A ConstraintLayout Barrier is a helper placed from the views it references, rather than a
   * visible widget. Here it is looked up like any other child.
   */
  @NonNull
  public final Barrier averagePriceAndLocationBarrier;

  @NonNull
  public final TextView averagePriceUnit;

  /**
   * Same object as rootView. bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final CardView cardV;

  @NonNull
  public final TextView fnbMapActivityCardDishes;

  @NonNull
  public final ConstraintLayout imageCl;

  /**
   * Typed as a plain View, so any view class carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView locationAndDistance;

  @NonNull
  public final TextView locationAndDistanceSpec;

  @NonNull
  public final TextView packageDiscount;

  @NonNull
  public final PriceView packagePrise;

  @NonNull
  public final TextView packageSoldout;

  @NonNull
  public final TextView packageSpec;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space packedHead;

  @NonNull
  public final KRatingBookingView ratingBooking;

  @NonNull
  public final TextView reservationSpec;

  @NonNull
  public final TextView reservationTime;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor stores the views as given and does no checks. A direct caller must pass
   * matching views, including the root twice, as rootView and as cardV.
   */
  public ModelFnbVerticalMapActivityCardBinding(@NonNull CardView rootView,
      @NonNull TextView averagePrice, @NonNull Barrier averagePriceAndLocationBarrier,
      @NonNull TextView averagePriceUnit, @NonNull CardView cardV,
      @NonNull TextView fnbMapActivityCardDishes, @NonNull ConstraintLayout imageCl,
      @NonNull View line, @NonNull TextView locationAndDistance,
      @NonNull TextView locationAndDistanceSpec, @NonNull TextView packageDiscount,
      @NonNull PriceView packagePrise, @NonNull TextView packageSoldout,
      @NonNull TextView packageSpec, @NonNull Space packedHead,
      @NonNull KRatingBookingView ratingBooking, @NonNull TextView reservationSpec,
      @NonNull TextView reservationTime, @NonNull RoundedImageView roundedImage,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.averagePrice = averagePrice;
    this.averagePriceAndLocationBarrier = averagePriceAndLocationBarrier;
    this.averagePriceUnit = averagePriceUnit;
    this.cardV = cardV;
    this.fnbMapActivityCardDishes = fnbMapActivityCardDishes;
    this.imageCl = imageCl;
    this.line = line;
    this.locationAndDistance = locationAndDistance;
    this.locationAndDistanceSpec = locationAndDistanceSpec;
    this.packageDiscount = packageDiscount;
    this.packagePrise = packagePrise;
    this.packageSoldout = packageSoldout;
    this.packageSpec = packageSpec;
    this.packedHead = packedHead;
    this.ratingBooking = ratingBooking;
    this.reservationSpec = reservationSpec;
    this.reservationTime = reservationTime;
    this.roundedImage = roundedImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVerticalMapActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalMapActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root. Attaching is left to addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_fnb_vertical_map_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalMapActivityCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // There are 18 lookups here, one per child field except cardV. A break at any of them leaves
    // id at that view's id. For example, a missing package_soldout makes the message name
    // package_soldout, and the lookups after it never run.
    missingId: {
      id = R.id.average_price;
      TextView averagePrice = ViewBindings.findChildViewById(rootView, id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.average_price_and_location_barrier;
      Barrier averagePriceAndLocationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceAndLocationBarrier == null) {
        break missingId;
      }

      id = R.id.average_price_unit;
      TextView averagePriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceUnit == null) {
        break missingId;
      }

      // Taking the root by cast means this step can never hit the missing-view error. A root that
      // is not a CardView throws ClassCastException here instead.
      CardView cardV = (CardView) rootView;

      id = R.id.fnb_map_activity_card_dishes;
      TextView fnbMapActivityCardDishes = ViewBindings.findChildViewById(rootView, id);
      if (fnbMapActivityCardDishes == null) {
        break missingId;
      }

      id = R.id.image_cl;
      ConstraintLayout imageCl = ViewBindings.findChildViewById(rootView, id);
      if (imageCl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.location_and_distance;
      TextView locationAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (locationAndDistance == null) {
        break missingId;
      }

      id = R.id.location_and_distance_spec;
      TextView locationAndDistanceSpec = ViewBindings.findChildViewById(rootView, id);
      if (locationAndDistanceSpec == null) {
        break missingId;
      }

      id = R.id.package_discount;
      TextView packageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (packageDiscount == null) {
        break missingId;
      }

      id = R.id.package_prise;
      // findChildViewById is generic, so the target variable fixes the expected type. If a view
      // with this id is not a PriceView, the assignment throws ClassCastException rather than
      // reporting a missing view.
      PriceView packagePrise = ViewBindings.findChildViewById(rootView, id);
      if (packagePrise == null) {
        break missingId;
      }

      id = R.id.package_soldout;
      TextView packageSoldout = ViewBindings.findChildViewById(rootView, id);
      if (packageSoldout == null) {
        break missingId;
      }

      id = R.id.package_spec;
      TextView packageSpec = ViewBindings.findChildViewById(rootView, id);
      if (packageSpec == null) {
        break missingId;
      }

      id = R.id.packed_head;
      Space packedHead = ViewBindings.findChildViewById(rootView, id);
      if (packedHead == null) {
        break missingId;
      }

      id = R.id.rating_booking;
      KRatingBookingView ratingBooking = ViewBindings.findChildViewById(rootView, id);
      if (ratingBooking == null) {
        break missingId;
      }

      id = R.id.reservation_spec;
      TextView reservationSpec = ViewBindings.findChildViewById(rootView, id);
      if (reservationSpec == null) {
        break missingId;
      }

      id = R.id.reservation_time;
      TextView reservationTime = ViewBindings.findChildViewById(rootView, id);
      if (reservationTime == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is passed twice, once cast for rootView and once as cardV, matching the
      // constructor's parameter order.
      return new ModelFnbVerticalMapActivityCardBinding((CardView) rootView, averagePrice,
          averagePriceAndLocationBarrier, averagePriceUnit, cardV, fnbMapActivityCardDishes,
          imageCl, line, locationAndDistance, locationAndDistanceSpec, packageDiscount,
          packagePrise, packageSoldout, packageSpec, packedHead, ratingBooking, reservationSpec,
          reservationTime, roundedImage, titleTv);
    }
    // Reached only through a break, when id still holds the id that failed. The name comes from
    // the root's resources, so the message shows the package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
