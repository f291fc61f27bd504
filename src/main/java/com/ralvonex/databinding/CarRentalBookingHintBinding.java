/*
 * Binds the car rental booking hint. `inflate` builds `R.layout.car_rental_booking_hint`, and
 * `bind` finds one description `TextView` under the `LinearLayout` root. If that view is absent,
 * `bind` throws with its resource name instead of returning a binding with a null field.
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

public final class CarRentalBookingHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView carRentalDescTv;

  /**
   * Takes the references as given; only `bind` ensures the description view was actually found.
   */
  public CarRentalBookingHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carRentalDescTv) {
    this.rootView = rootView;
    this.carRentalDescTv = carRentalDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRentalBookingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRentalBookingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used just for the root's `LayoutParams`; attaching is done below on request
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.car_rental_booking_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRentalBookingHintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The sole required child, so a failure from this `bind` can only name this id.
      id = R.id.car_rental_desc_tv;
      TextView carRentalDescTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDescTv == null) {
        break missingId;
      }

      // The cast requires the hint layout's root to be a `LinearLayout`.
      return new CarRentalBookingHintBinding((LinearLayout) rootView, carRentalDescTv);
    }
    // Only a failed lookup reaches this line; the resource name of `id` makes the message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
