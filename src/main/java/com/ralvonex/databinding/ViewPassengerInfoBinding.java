/*
 * Binds a merge-style passenger info layout: name, tag, seat and info texts, a LinearLayout and a
 * top divider. inflate merges the layout's views into the given parent and binds that parent, so
 * the binding's root is the caller's container and all six views are found beneath it. bind fails
 * on the first of the six that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewPassengerInfoBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the parent passed in; any view already holding the merged
   * layout can also be bound directly.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView passengerNameTv;

  @NonNull
  public final TextView passengerTagTv;

  @NonNull
  public final TextView seatTv;

  @NonNull
  public final View topDivider;

  public ViewPassengerInfoBinding(@NonNull View rootView, @NonNull TextView infoTv,
      @NonNull LinearLayout linearLayout, @NonNull TextView passengerNameTv,
      @NonNull TextView passengerTagTv, @NonNull TextView seatTv, @NonNull View topDivider) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.linearLayout = linearLayout;
    this.passengerNameTv = passengerNameTv;
    this.passengerTagTv = passengerTagTv;
    this.seatTv = seatTv;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, storing each id first so the block can exit with the id of the
    // first missing view.
    missingId: {
      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.passenger_name_tv;
      TextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passenger_tag_tv;
      TextView passengerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerTagTv == null) {
        break missingId;
      }

      id = R.id.seat_tv;
      TextView seatTv = ViewBindings.findChildViewById(rootView, id);
      if (seatTv == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ViewPassengerInfoBinding(rootView, infoTv, linearLayout, passengerNameTv,
          passengerTagTv, seatTv, topDivider);
    }
    // getResourceName turns the id into a full resource name, so a missing seat_tv is reported by
    // its name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the merged views to parent, which is
    // why bind runs on parent.
    inflater.inflate(R.layout.view_passenger_info, parent);
    return bind(parent);
  }
}
