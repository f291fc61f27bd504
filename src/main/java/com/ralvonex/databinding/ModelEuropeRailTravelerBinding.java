/*
 * Binds the model_europe_rail_traveler layout, whose LinearLayout root holds a required TextView
 * and a required inner LinearLayout. Either inflate overload builds the root and hands it to bind.
 * bind looks up both children by id and throws a NullPointerException naming the first missing
 * one, so a returned binding never holds nulls.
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

public final class ModelEuropeRailTravelerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView passengerNameTv;

  @NonNull
  public final LinearLayout railEuropePassengerLayout;

  public ModelEuropeRailTravelerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView passengerNameTv, @NonNull LinearLayout railEuropePassengerLayout) {
    this.rootView = rootView;
    this.passengerNameTv = passengerNameTv;
    this.railEuropePassengerLayout = railEuropePassengerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEuropeRailTravelerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEuropeRailTravelerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still applies the parent's layout params. Attaching happens
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_europe_rail_traveler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEuropeRailTravelerBinding bind(@NonNull View rootView) {
    int id;
    // passenger_name_tv is checked before rail_europe_passenger_layout, so if both are absent the
    // exception names passenger_name_tv.
    missingId: {
      id = R.id.passenger_name_tv;
      TextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.rail_europe_passenger_layout;
      LinearLayout railEuropePassengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (railEuropePassengerLayout == null) {
        break missingId;
      }

      return new ModelEuropeRailTravelerBinding((LinearLayout) rootView, passengerNameTv,
          railEuropePassengerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
