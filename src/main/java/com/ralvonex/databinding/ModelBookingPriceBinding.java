/*
 * Binds the booking price layout, a LinearLayout root holding a price view and a payment-detail
 * text view. bind looks up both children by id, price view first, and builds the binding only when
 * both exist; a missing one ends the lookup with a NullPointerException carrying its resource
 * name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelBookingPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PriceView bookingPriceView;

  @NonNull
  public final TextView paymentDetailTv;

  public ModelBookingPriceBinding(@NonNull LinearLayout rootView,
      @NonNull PriceView bookingPriceView, @NonNull TextView paymentDetailTv) {
    this.rootView = rootView;
    this.bookingPriceView = bookingPriceView;
    this.paymentDetailTv = paymentDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is what bind casts to LinearLayout; the parent
    // supplies layout params, and addView attaches only when requested.
    View root = inflater.inflate(R.layout.model_booking_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingPriceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the failed one; if both children are
    // absent, only booking_price_view is reported.
    missingId: {
      id = R.id.booking_price_view;
      PriceView bookingPriceView = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (bookingPriceView == null) {
        break missingId;
      }

      id = R.id.payment_detail_tv;
      TextView paymentDetailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailTv == null) {
        break missingId;
      }

      return new ModelBookingPriceBinding((LinearLayout) rootView, bookingPriceView,
          paymentDetailTv);
    }
    // The resource name, in package:type/name form, makes the failure message name the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
