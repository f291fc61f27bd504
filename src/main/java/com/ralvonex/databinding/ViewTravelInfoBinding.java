/*
 * Binds the travel info layout into ten typed fields: eight text views, one LinearLayout and one
 * ConstraintLayout Barrier. inflate adds the layout's views to a caller-supplied parent and then
 * binds that parent, so rootView is the parent rather than a view created here. bind looks the
 * children up in a fixed order, stops at the first one that is missing and reports it by resource
 * name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewTravelInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever parent was given to inflate or
   * bind, so no cast is made on it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView arriveCityTv;

  @NonNull
  public final TextView arriveTimeTv;

  /**
   * A Barrier is a ConstraintLayout helper that positions against a group of views; it shows no
   * content of its own but must still exist in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final TextView crossDaysTv;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView forwardCityNameTv;

  @NonNull
  public final TextView forwardDateTv;

  @NonNull
  public final TextView forwardTimeTv;

  @NonNull
  public final TextView trainNumberTv;

  public ViewTravelInfoBinding(@NonNull View rootView, @NonNull TextView arriveCityTv,
      @NonNull TextView arriveTimeTv, @NonNull Barrier barrier1, @NonNull TextView crossDaysTv,
      @NonNull LinearLayout durationLayout, @NonNull TextView durationTv,
      @NonNull TextView forwardCityNameTv, @NonNull TextView forwardDateTv,
      @NonNull TextView forwardTimeTv, @NonNull TextView trainNumberTv) {
    this.rootView = rootView;
    this.arriveCityTv = arriveCityTv;
    this.arriveTimeTv = arriveTimeTv;
    this.barrier1 = barrier1;
    this.crossDaysTv = crossDaysTv;
    this.durationLayout = durationLayout;
    this.durationTv = durationTv;
    this.forwardCityNameTv = forwardCityNameTv;
    this.forwardDateTv = forwardDateTv;
    this.forwardTimeTv = forwardTimeTv;
    this.trainNumberTv = trainNumberTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated views to parent, so the parent passed here
   * becomes the root that bind searches for all ten children.
   */
  @NonNull
  public static ViewTravelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_travel_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTravelInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in field order, so when several children are missing the message names the
    // earliest one; for example, if both duration_tv and train_number_tv are absent, id still
    // holds R.id.duration_tv when the block is left and that name is reported.
    missingId: {
      id = R.id.arrive_city_tv;
      TextView arriveCityTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveCityTv == null) {
        break missingId;
      }

      id = R.id.arrive_time_tv;
      TextView arriveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeTv == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.cross_days_tv;
      TextView crossDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (crossDaysTv == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.forward_city_name_tv;
      TextView forwardCityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardCityNameTv == null) {
        break missingId;
      }

      id = R.id.forward_date_tv;
      TextView forwardDateTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardDateTv == null) {
        break missingId;
      }

      id = R.id.forward_time_tv;
      TextView forwardTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardTimeTv == null) {
        break missingId;
      }

      id = R.id.train_number_tv;
      TextView trainNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, so every field of the new
      // instance is set.
      return new ViewTravelInfoBinding(rootView, arriveCityTv, arriveTimeTv, barrier1, crossDaysTv,
          durationLayout, durationTv, forwardCityNameTv, forwardDateTv, forwardTimeTv,
          trainNumberTv);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
