/*
 * Wraps the vertical activity card layout, rooted at a CardView, in an object with a typed final
 * reference to the root and to twenty descendant views: fourteen text views, three
 * ConstraintLayout containers, an EpoxyRecyclerView, a Space and a FnbRatingBookingView. Both
 * inflate overloads create the view from the layout resource and pass it to bind. Bind runs one
 * lookup per descendant and builds the binding only when all twenty are found. The cardV field is
 * not a separate view but the root again, so the binding holds twenty-one distinct views behind
 * twenty-two fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.widget.FnbRatingBookingView;

public final class ModelFnbVerticalActivityCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView averagePriceUnit;

  /**
   * When built by bind, this holds the same CardView as root, so changing one, for example its
   * elevation, changes the other.
   */
  @NonNull
  public final CardView cardV;

  @NonNull
  public final TextView cuisine;

  @NonNull
  public final ConstraintLayout cuisinePriceLocationContainer;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceSpec;

  @NonNull
  public final TextView highlyRecommend;

  @NonNull
  public final EpoxyRecyclerView imageList;

  @NonNull
  public final TextView packageDiscount;

  @NonNull
  public final ConstraintLayout packageLayout;

  @NonNull
  public final TextView packagePrise;

  @NonNull
  public final TextView packageSoldout;

  @NonNull
  public final TextView packageSpec;

  @NonNull
  public final Space packedHead;

  @NonNull
  public final FnbRatingBookingView ratingBooking;

  @NonNull
  public final TextView reservationDiscount;

  @NonNull
  public final ConstraintLayout reservationLayout;

  @NonNull
  public final TextView reservationSpec;

  @NonNull
  public final TextView reservationTime;

  @NonNull
  public final TextView title;

  /**
   * Most parameters share the type TextView, so swapping two arguments still compiles but binds
   * the wrong views. The call in bind must follow this exact order.
   */
  public ModelFnbVerticalActivityCardBinding(@NonNull CardView root,
      @NonNull TextView averagePrice, @NonNull TextView averagePriceUnit, @NonNull CardView cardV,
      @NonNull TextView cuisine, @NonNull ConstraintLayout cuisinePriceLocationContainer,
      @NonNull TextView distance, @NonNull TextView distanceSpec, @NonNull TextView highlyRecommend,
      @NonNull EpoxyRecyclerView imageList, @NonNull TextView packageDiscount,
      @NonNull ConstraintLayout packageLayout, @NonNull TextView packagePrise,
      @NonNull TextView packageSoldout, @NonNull TextView packageSpec, @NonNull Space packedHead,
      @NonNull FnbRatingBookingView ratingBooking, @NonNull TextView reservationDiscount,
      @NonNull ConstraintLayout reservationLayout, @NonNull TextView reservationSpec,
      @NonNull TextView reservationTime, @NonNull TextView title) {
    this.root = root;
    this.averagePrice = averagePrice;
    this.averagePriceUnit = averagePriceUnit;
    this.cardV = cardV;
    this.cuisine = cuisine;
    this.cuisinePriceLocationContainer = cuisinePriceLocationContainer;
    this.distance = distance;
    this.distanceSpec = distanceSpec;
    this.highlyRecommend = highlyRecommend;
    this.imageList = imageList;
    this.packageDiscount = packageDiscount;
    this.packageLayout = packageLayout;
    this.packagePrise = packagePrise;
    this.packageSoldout = packageSoldout;
    this.packageSpec = packageSpec;
    this.packedHead = packedHead;
    this.ratingBooking = ratingBooking;
    this.reservationDiscount = reservationDiscount;
    this.reservationLayout = reservationLayout;
    this.reservationSpec = reservationSpec;
    this.reservationTime = reservationTime;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * The one-argument form inflates with no parent and no attachment, so the card gets no layout
   * params from a container until something adds it.
   */
  @NonNull
  public static ModelFnbVerticalActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the inflater only uses parent to build layout
    // params. The view is added below when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.model_fnb_vertical_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalActivityCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block with id still set to that lookup's ID. A full
    // pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.averagePrice;
      TextView averagePrice = ViewBindings.findChildViewById(rootView, id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.averagePriceUnit;
      TextView averagePriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceUnit == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step cannot fail and leaves
      // id unchanged. A rootView that is not a CardView throws ClassCastException here, before any
      // later lookup.
      CardView cardV = (CardView) rootView;

      id = R.id.cuisine;
      TextView cuisine = ViewBindings.findChildViewById(rootView, id);
      if (cuisine == null) {
        break missingId;
      }

      id = R.id.cuisine_price_location_container;
      // The lookup's result is cast to the declared type, so a view under this ID that is not a
      // ConstraintLayout throws ClassCastException instead of reaching the missing-ID message.
      ConstraintLayout cuisinePriceLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cuisinePriceLocationContainer == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceSpec;
      TextView distanceSpec = ViewBindings.findChildViewById(rootView, id);
      if (distanceSpec == null) {
        break missingId;
      }

      id = R.id.highlyRecommend;
      TextView highlyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (highlyRecommend == null) {
        break missingId;
      }

      id = R.id.imageList;
      EpoxyRecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.packageDiscount;
      TextView packageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (packageDiscount == null) {
        break missingId;
      }

      id = R.id.packageLayout;
      ConstraintLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.packagePrise;
      TextView packagePrise = ViewBindings.findChildViewById(rootView, id);
      if (packagePrise == null) {
        break missingId;
      }

      id = R.id.package_soldout;
      TextView packageSoldout = ViewBindings.findChildViewById(rootView, id);
      if (packageSoldout == null) {
        break missingId;
      }

      id = R.id.packageSpec;
      TextView packageSpec = ViewBindings.findChildViewById(rootView, id);
      if (packageSpec == null) {
        break missingId;
      }

      // Although a Space draws nothing, it is still required: a layout without packed_head makes
      // bind throw.
      id = R.id.packed_head;
      Space packedHead = ViewBindings.findChildViewById(rootView, id);
      if (packedHead == null) {
        break missingId;
      }

      id = R.id.ratingBooking;
      // The same generic lookup finds the custom FnbRatingBookingView; the binding does not
      // configure it.
      FnbRatingBookingView ratingBooking = ViewBindings.findChildViewById(rootView, id);
      if (ratingBooking == null) {
        break missingId;
      }

      id = R.id.reservationDiscount;
      TextView reservationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (reservationDiscount == null) {
        break missingId;
      }

      id = R.id.reservationLayout;
      ConstraintLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.reservationSpec;
      TextView reservationSpec = ViewBindings.findChildViewById(rootView, id);
      if (reservationSpec == null) {
        break missingId;
      }

      id = R.id.reservationTime;
      TextView reservationTime = ViewBindings.findChildViewById(rootView, id);
      if (reservationTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time so that it fills both root and cardV.
      return new ModelFnbVerticalActivityCardBinding((CardView) rootView, averagePrice,
          averagePriceUnit, cardV, cuisine, cuisinePriceLocationContainer, distance, distanceSpec,
          highlyRecommend, imageList, packageDiscount, packageLayout, packagePrise, packageSoldout,
          packageSpec, packedHead, ratingBooking, reservationDiscount, reservationLayout,
          reservationSpec, reservationTime, title);
    }
    // For a card with no title view, id still holds R.id.title and the message ends with a name of
    // the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
