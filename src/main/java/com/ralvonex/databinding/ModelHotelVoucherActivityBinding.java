/*
 * Holds typed references to the views of the model_hotel_voucher_activity layout, whose root is a
 * CardView. Both inflate methods end in bind, which can also be called on an existing tree. bind
 * finds eleven child views by id in declaration order and builds the binding only when every one
 * is present; otherwise it throws a NullPointerException naming the first missing id. The title,
 * availableDate, reserveDays and soldOut fields are android.widget.TextView while type is the
 * library KTextView, so the view class used in the layout for each id must match these declared
 * types.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.banner.KBanner;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.view.KRatingBookingView;
import com.ralvonex.view.citycard.HotelActivityTagView;

public final class ModelHotelVoucherActivityBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the passed view to CardView rather
   * than looking it up.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView availableDate;

  @NonNull
  public final LinearLayout availableDateContainer;

  @NonNull
  public final KBanner banner;

  /**
   * Declared as a plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SellMarketPriceView price;

  @NonNull
  public final KRatingBookingView ratingBooking;

  @NonNull
  public final TextView reserveDays;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final HotelActivityTagView tagView;

  @NonNull
  public final TextView title;

  /**
   * Unlike the other text fields this one is a KTextView; a view of any other class under the type
   * id fails the cast in bind.
   */
  @NonNull
  public final KTextView type;

  public ModelHotelVoucherActivityBinding(@NonNull CardView rootView,
      @NonNull TextView availableDate, @NonNull LinearLayout availableDateContainer,
      @NonNull KBanner banner, @NonNull View divider, @NonNull SellMarketPriceView price,
      @NonNull KRatingBookingView ratingBooking, @NonNull TextView reserveDays,
      @NonNull TextView soldOut, @NonNull HotelActivityTagView tagView, @NonNull TextView title,
      @NonNull KTextView type) {
    this.rootView = rootView;
    this.availableDate = availableDate;
    this.availableDateContainer = availableDateContainer;
    this.banner = banner;
    this.divider = divider;
    this.price = price;
    this.ratingBooking = ratingBooking;
    this.reserveDays = reserveDays;
    this.soldOut = soldOut;
    this.tagView = tagView;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelVoucherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false; the returned root has no parent, and no
    // layout params from one, until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelVoucherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so bind receives this layout's root and
    // not parent; the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.model_hotel_voucher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelVoucherActivityBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id set to that
    // lookup, so the eleven checks run in order and stop at the first absent view.
    missingId: {
      id = R.id.available_date;
      TextView availableDate = ViewBindings.findChildViewById(rootView, id);
      if (availableDate == null) {
        break missingId;
      }

      id = R.id.available_date_container;
      LinearLayout availableDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableDateContainer == null) {
        break missingId;
      }

      id = R.id.banner;
      KBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.price;
      SellMarketPriceView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating_booking;
      // Example of the failure path: if no rating_booking view exists, the first five lookups
      // pass, id equals R.id.rating_booking at the break, and the remaining five ids are never
      // searched.
      KRatingBookingView ratingBooking = ViewBindings.findChildViewById(rootView, id);
      if (ratingBooking == null) {
        break missingId;
      }

      id = R.id.reserve_days;
      TextView reserveDays = ViewBindings.findChildViewById(rootView, id);
      if (reserveDays == null) {
        break missingId;
      }

      id = R.id.sold_out;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      id = R.id.tag_view;
      HotelActivityTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      KTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if bind is given a tree whose root is another
      // type.
      return new ModelHotelVoucherActivityBinding((CardView) rootView, availableDate,
          availableDateContainer, banner, divider, price, ratingBooking, reserveDays, soldOut,
          tagView, title, type);
    }
    // getResourceName returns the name in package:id/entry form, so the message names the exact
    // missing id; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
