/*
 * Binds three TextViews and one plain View from a layout inflated directly into a container the
 * caller supplies. inflate adds the layout's views to parent and binds parent, so that container
 * is the binding's root. bind then finds each required child by ID in turn and throws, naming the
 * first one that is missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewOrderPassengerBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final TextView passengerNameTv;

  @NonNull
  public final TextView passengerPassportTv;

  @NonNull
  public final TextView passengerSeatTv;

  @NonNull
  public final View topLineView;

  public ViewOrderPassengerBinding(@NonNull View rootView, @NonNull TextView passengerNameTv,
      @NonNull TextView passengerPassportTv, @NonNull TextView passengerSeatTv,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.passengerNameTv = passengerNameTv;
    this.passengerPassportTv = passengerPassportTv;
    this.passengerSeatTv = passengerSeatTv;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the annotation does not stop one at run time,
    // and inflating into nothing would leave bind without a root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_order_passenger, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderPassengerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.passenger_name_tv;
      TextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passenger_passport_tv;
      TextView passengerPassportTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerPassportTv == null) {
        break missingId;
      }

      id = R.id.passenger_seat_tv;
      TextView passengerSeatTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerSeatTv == null) {
        break missingId;
      }

      // topLineView is looked up as a plain View, so a view of any type with this ID satisfies it.
      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. Each break above skips this return and
      // goes to the exception, with id set to the lookup that failed.
      return new ViewOrderPassengerBinding(rootView, passengerNameTv, passengerPassportTv,
          passengerSeatTv, topLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
