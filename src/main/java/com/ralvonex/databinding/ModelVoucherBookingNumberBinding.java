/*
 * Binds a LinearLayout root holding a booking-number title TextView and a value TextView. The
 * inflate overloads pass the inflated view to bind, which finds the two TextViews by ID, title
 * first, and throws an exception naming the first one it cannot find.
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

import com.ralvonex.R;

public final class ModelVoucherBookingNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView bookingNoTitleTv;

  @NonNull
  public final TextView bookingNumberTv;

  public ModelVoucherBookingNumberBinding(@NonNull LinearLayout root,
      @NonNull TextView bookingNoTitleTv, @NonNull TextView bookingNumberTv) {
    this.root = root;
    this.bookingNoTitleTv = bookingNoTitleTv;
    this.bookingNumberTv = bookingNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVoucherBookingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherBookingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent, if any, only lends layout params; attachToParent
    // true with a null parent makes addView below fail.
    View root = inflater.inflate(R.layout.model_voucher_booking_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherBookingNumberBinding bind(@NonNull View rootView) {
    int id;
    // If booking_no_title_tv is found but booking_number_tv is not, id holds
    // R.id.booking_number_tv at the break and the message names that ID.
    missingId: {
      id = R.id.booking_no_title_tv;
      TextView bookingNoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingNoTitleTv == null) {
        break missingId;
      }

      id = R.id.booking_number_tv;
      TextView bookingNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout, even if both
      // children are present.
      return new ModelVoucherBookingNumberBinding((LinearLayout) rootView, bookingNoTitleTv,
          bookingNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
